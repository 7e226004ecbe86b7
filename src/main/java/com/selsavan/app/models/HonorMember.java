/*
 * Plain Serializable holder of a level, name and score with no Gson annotations; a new instance
 * starts at level 0 with an empty name and score 0, not null.
 */
package com.selsavan.app.models;

import java.io.Serializable;

public class HonorMember implements Serializable {
    private static final long serialVersionUID = -861304651564031689L;
    private int level = 0;
    private String name = "";
    private int score = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
