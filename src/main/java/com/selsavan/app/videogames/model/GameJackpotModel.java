/*
 * Serializable holder that keeps the amount as text rather than as a number.
 */
package com.selsavan.app.videogames.model;

import java.io.Serializable;

/**
 * Answer of game/jackpot: the jackpot amount as text, e.g. "1234.56".
 */
public class GameJackpotModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String value;
}
