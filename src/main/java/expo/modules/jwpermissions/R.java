package expo.modules.jwpermissions;

public final class R {
    private R() {}
}
