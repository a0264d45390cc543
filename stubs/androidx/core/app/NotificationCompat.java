package androidx.core.app;

/**
 * Stand-in for androidx NotificationCompat: the androidx name over the support-library 28 class;
 * Builder and the styles (BigTextStyle, ...) are its inherited member types.
 */
public class NotificationCompat extends android.support.v4.app.NotificationCompat {
}
