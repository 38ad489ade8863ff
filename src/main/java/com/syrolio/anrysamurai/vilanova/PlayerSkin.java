package com.syrolio.anrysamurai.vilanova;

import com.badlogic.gdx.graphics.Color;

/**
 * Three skin choices, each pairing a display name, returned by toString, with an opaque RGB tint;
 * getColor hands out that same Color object.
 */
public enum PlayerSkin {
    WHITE("White", 1.0f, 1.0f, 1.0f),
    GRAY("Gray", 0.7f, 0.7f, 0.7f),
    BROWN("Brown", 0.7f, 0.5f, 0.3f);

    private String name;
    private Color color = new Color();

    private PlayerSkin(String name, float r, float g, float b) {
        this.name = name;
        color.set(r, g, b, 1.0f);
    }

    @Override
    public String toString() {
        return name;
    }

    public Color getColor() {
        return color;
    }
}
