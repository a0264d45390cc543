package androidx.fragment.app;

/** Stand-in for androidx FragmentActivity: the androidx name over the support-library 28 FragmentActivity. */
public class FragmentActivity extends android.support.v4.app.FragmentActivity {
}
