/*
 * Two event callbacks: an impression that carries no data, and a click that carries a link.
 */
package app.tweetcomposer;

public interface ComposerEventListener {
    void onImpression();

    void onClick(String link);
}
