package lib.system.ad;

/**
 * The i-mobile icon ad; nothing creates it yet.
 */
public class ViewImobileIcon {
}
