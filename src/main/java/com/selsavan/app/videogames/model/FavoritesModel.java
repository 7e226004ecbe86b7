/*
 * Empty Serializable type that gives the response parser a target class and carries no fields.
 */
package com.selsavan.app.videogames.model;

import java.io.Serializable;

/**
 * Answer of addFavorites and cancelFavorites; only its arrival is used.
 */
public class FavoritesModel implements Serializable {

    private static final long serialVersionUID = 1L;
}
