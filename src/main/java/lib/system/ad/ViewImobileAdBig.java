package lib.system.ad;

/**
 * The i-mobile interstitial; nothing creates it yet.
 */
public class ViewImobileAdBig {
}
