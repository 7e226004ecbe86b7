/*
 * Both methods receive the tapped game and its position in the list.
 */
package listener;

import com.selsavan.app.videogames.model.SoltGameModel;

/**
 * The heart of a slot game row was tapped: add the game to the favorites, or remove it.
 */
public interface FavoriteListener {

    void addFavorite(SoltGameModel game, int position);

    void removeFavorite(SoltGameModel game, int position);
}
