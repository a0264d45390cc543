package twittercard;

import com.twitter.sdk.android.core.models.E_2;

/** Utility calls for breaking out information from player cards */
public class PlayerCardUtils {
    public static final long PLAYER_SITE_ID = 586671909L;
    public static final String PLAYER_NAME = "player";
    public static final String VINE_NAME = "vine";

    /**
     * The cast throws ClassCastException if the stored value has another type. The same holds for
     * the other getters.
     */
    public static com.twitter.sdk.android.core.models.l_2 getPlayerImage(com.twitter.sdk.android.core.models.e_2 card) {
        return (com.twitter.sdk.android.core.models.l_2) card.a.b("player_image");
    }

    public static String getSiteName(com.twitter.sdk.android.core.models.e_2 card) {
        E_2 site = ((E_2) card.a.b("site"));
        return site.a;
    }

    public static String getPlayerStreamUrl(com.twitter.sdk.android.core.models.e_2 card) {
        return (String) card.a.b("player_stream_url");
    }

    /**
     * Check if the card is a supported player card.
     *
     * @param card Card object
     * @return true if `card.name` is "player" or "vine" and the card's site is the player site
     */
    public static boolean isPlayerCard(com.twitter.sdk.android.core.models.e_2 card) {
        // A matching name is not enough: the card's site id must also equal PLAYER_SITE_ID.
        return (PLAYER_NAME.equals(card.b)
                || VINE_NAME.equals(card.b)) && isPlayerSite(card);
    }

    /**
     * Returns false when the site is absent or its id is not a parseable long, for example null,
     * "abc" or a value beyond Long.MAX_VALUE.
     */
    public static boolean isPlayerSite(com.twitter.sdk.android.core.models.e_2 card) {
        final E_2 site = (E_2) card.a.b("site");
        if (site != null) {
            try {
                return Long.parseLong(site.a) == PLAYER_SITE_ID;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
        return false;
    }
}
