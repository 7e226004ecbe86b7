/*
 * Public-field Serializable holder; isFav is an int flag rather than a boolean, and the fixed
 * serialVersionUID keeps stored forms matching.
 */
package com.selsavan.app.videogames.model;

import java.io.Serializable;

/**
 * One slot game of A05/game/slotGame, also stored as a favorite's remarks (JSON). isFav is 1 when
 * the logged-in user has it among the favorites.
 */
public class SoltGameModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String gameId;
    public String gameName;
    public String platform;
    public String imageUrl;
    public int isFav;
}
