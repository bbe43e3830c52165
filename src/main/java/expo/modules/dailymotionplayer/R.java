package expo.modules.dailymotionplayer;

public final class R {
    private R() {}
}
