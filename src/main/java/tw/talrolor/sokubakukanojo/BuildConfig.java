package tw.talrolor.sokubakukanojo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
