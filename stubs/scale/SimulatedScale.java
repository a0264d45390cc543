package scale;

/**
 * Stand-in for the Bluetooth radio and the one body-fat scale within its reach. What the scale
 * advertises and measures comes from system properties that a test sets, or else from the
 * environment variables of the same name in capitals with '_' for '.' (SCALE_MODEL=1013
 * ./start.sh):
 * <ul>
 * <li>scale.present: false when no scale is in reach (default true)</li>
 * <li>scale.model: the calculation model code, 1000-1021 (default 1002)</li>
 * <li>scale.weight: kg; a comma list gives one final reading per weight (default 70)</li>
 * <li>scale.impedance: ohm (default 500)</li>
 * <li>scale.packet: hex bytes of the reading packet of the packet models 1009 and 1016
 * (default 20 zero bytes)</li>
 * <li>scale.type: 3 a body-fat scale, 2 a weight-only scale (default 3)</li>
 * <li>scale.vendor, scale.subType: the model identifier (default 0 and 3)</li>
 * <li>scale.unit: the unit the scale shows at power-on, 0 kg .. 4 jin (default 0)</li>
 * <li>scale.broadcast: true for a scale that only advertises, without a connection</li>
 * <li>scale.mac, scale.name: address and advertised name</li>
 * </ul>
 */
public final class SimulatedScale {
    private SimulatedScale() {
    }

    private static String setting(String key, String fallback) {
        String value = System.getProperty(key, System.getenv(key.replace('.', '_').toUpperCase()));
        return value == null ? fallback : value;
    }

    private static int intSetting(String key, int fallback) {
        return Integer.parseInt(setting(key, String.valueOf(fallback)));
    }

    public static boolean isPresent() {
        return Boolean.parseBoolean(setting("scale.present", "true"));
    }

    public static boolean isBroadcast() {
        return Boolean.parseBoolean(setting("scale.broadcast", "false"));
    }

    public static String address() {
        return setting("scale.mac", "AD:09:01:00:00:00");
    }

    public static String name() {
        return setting("scale.name", "VScale");
    }

    public static int model() {
        return intSetting("scale.model", 1002);
    }

    public static int deviceType() {
        return intSetting("scale.type", 3);
    }

    public static int vendor() {
        return intSetting("scale.vendor", 0);
    }

    public static int subType() {
        return intSetting("scale.subType", 3);
    }

    public static int unit() {
        return intSetting("scale.unit", 0);
    }

    /** Signal strength of the advertisement, in dBm. */
    public static int rssi() {
        return -60;
    }

    /** The stable weights of one session, in kg. */
    public static double[] weights() {
        String[] parts = setting("scale.weight", "70").split(",");
        double[] weights = new double[parts.length];
        for (int i = 0; i < parts.length; i++) {
            weights[i] = Double.parseDouble(parts[i].trim());
        }
        return weights;
    }

    public static double impedance() {
        return Double.parseDouble(setting("scale.impedance", "500"));
    }

    public static byte[] packet() {
        String hex = setting("scale.packet", "00".repeat(20)).replaceAll("[^0-9A-Fa-f]", "");
        byte[] packet = new byte[hex.length() / 2];
        for (int i = 0; i < packet.length; i++) {
            packet[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return packet;
    }
}
