/*
 * Keeps a list of per-level results and mirrors it to the local file gamestate.json as JSON.
 * Creating the single instance reads that file into played_levels and prints each level number
 * found. saveLevel copies one run's results from a MyMainController into a new record, drops any
 * earlier record with the same level number, and rewrites the whole file. An empty or missing file
 * leaves the list empty.
 */
package com.syrolio.anrysamurai.vilanova;

import com.syrolio.anrysamurai.bosses.MyMainController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.util.ArrayList;

public class GameSaver {
    public static final GameSaver instance = new GameSaver();
    public ArrayList<LevelData> played_levels = new ArrayList<LevelData>();

    private GameSaver(){
        loadLevels();
        for(LevelData level: played_levels){
            System.out.println("New Played level loaded: " + level.levelname);
        }
    }

    public void saveLevel(MyMainController world){
        LevelData level = new LevelData();
        level.score = world.score;
        level.coins = world.play_coins;
        level.completed = world.isGoalReached();
        level.magnets = world.magnets_collected;
        level.enemies_killed = world.enemies_killed;
        level.stars = world.stars_attained;
        level.levelname = world.levelname;
        level.crystals = world.crystals_collected;
        LevelData l_remove = null;
        for(LevelData l: played_levels){
            // levelname is an int, so == compares values; if several records matched, only the
            // last one found would be removed.
            if(l.levelname == level.levelname){
                l_remove = l;
            }
        }
        if(l_remove != null) {
            played_levels.remove(l_remove);
        }
        played_levels.add(level);
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        // Serializes this whole object; its public played_levels field is what loadLevels reads
        // back through LevelDataArray, so the two field names must match.
        String s = json.prettyPrint(this);
        System.out.println(s);
        // false overwrites the file instead of appending to it.
        Gdx.files.local("gamestate.json").writeString(s, false);
    }



    public  void loadLevels(){
        String saved = readFile("gamestate.json");
        if(!saved.isEmpty()) {
            Json json = new Json();
            // Tells Json which class to build for each element of the played_levels list, since
            // the list's element type is not known at runtime.
            json.setElementType(LevelDataArray.class, "played_levels", LevelData.class);
            LevelDataArray gs = json.fromJson(LevelDataArray.class, saved);
            played_levels = gs.played_levels;
        }

    }

    /**
     * Returns an empty string whenever the file is missing or empty, which loadLevels treats as
     * nothing saved.
     */
    public String readFile(String fileName){
        FileHandle file = Gdx.files.local(fileName);
        if(file != null){
            if(file.exists()){
                String s = file.readString();
                if(!s.isEmpty()){
                    return s;
                }
            }
        }
        return "";
    }

    /**
     * Prints the stars of every record for the given level number and returns nothing.
     */
    public void getLevelStars(int level){
        for(LevelData l: played_levels){
            if(l.levelname == level){
                System.out.println("Stars attained: " + l.stars);
            }
        }
    }

    public class GameData {
        public String name;
        private ArrayList levels;

    }

    public static class LevelDataArray {
        public ArrayList<LevelData> played_levels ;
    }

    public static class LevelData {
        public int score;
        public int coins;
        public int magnets;
        public boolean completed;
        public int levelname;
        public int enemies_killed;
        public int stars;
        public int crystals;
    }
}
