package android.support.v4.app;

/**
 * Base class of the app's dialog fragments. Not a class of the support library: it is the
 * library's DialogFragment under the name the 11 subclasses extend.
 */
public class DialogFragment2 extends DialogFragment {
}
