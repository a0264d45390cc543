package androidx.fragment.app;

/**
 * Stand-in for androidx DialogFragment: the androidx name over the support-library 28 DialogFragment
 * (show takes the support FragmentManager that getFragmentManager()/getSupportFragmentManager() return).
 */
public class DialogFragment extends android.support.v4.app.DialogFragment {
}
