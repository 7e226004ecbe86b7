/*
 * Public-field Serializable holder; remarks nests a whole SoltGameModel, so that class has to stay
 * Serializable for this one to serialize.
 */
package com.selsavan.app.videogames.model;

import java.io.Serializable;

/**
 * One row of public/game/getFavoriteList: the game's id and the game record saved with it when it
 * was added (the remarks of addFavorites).
 */
public class FavoriteGameModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String gameId;
    public SoltGameModel remarks;
}
