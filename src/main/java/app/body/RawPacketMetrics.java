/*
 * Reads body metrics straight from a scale packet instead of computing them. enableByteArgsMode
 * must run first: it stores the packet and its decimal precision, and each override then decodes
 * big-endian unsigned bytes scaled by that precision.
 */
package app.body;

import com.quanolin.vtble.Scale.ScaleUserInfo;

public class RawPacketMetrics extends BodyCompositionCalculator3 {
    public int precision;
    public byte[] packet;
    public static RawPacketMetrics instance16;

    public static RawPacketMetrics getInstance() {
        if (null == instance16) {
            instance16 = new RawPacketMetrics();
        }

        return instance16;
    }

    @Override
    public BodyCompositionCalculator enableByteArgsMode(ScaleUserInfo userProfile, byte[] bytes) {
        packet = bytes;
        int dev = (bytes[4] & 6) >> 1;

        // number of decimal places used by the packet values
        this.precision = dev == 0 ? 1 : (dev == 1 ? 0 : dev);
        super.enableByteArgsMode(userProfile, bytes);
        return this;
    }

    @Override
    public double getFatRate() {
        // Bytes 7 and 8 form one 16-bit value: 0x01 0x2C is 300, or 30.0 at precision 1. Any rate
        // under 5 becomes 0.
        double rate = ((this.packet[7] & 255) << 8 | this.packet[8] & 255) / Math.pow(10.0, (double) this.precision);
        return rate >= 5 ? rate : 0.0D;
    }

    @Override
    public double getUnsetMetricD() {
        return ((this.packet[9] & 255) << 8 | this.packet[10] & 255) / Math.pow(10.0, (double)this.precision);
    }

    @Override
    public double getUnsetMetricE() {
        return ((int)(this.packet[17] & 255)) / Math.pow(10.0, (double)this.precision);
    }

    @Override
    public double computeWaterMass() {
        return ((this.packet[11] & 255) << 8 | this.packet[12] & 255) / Math.pow(10.0, (double)this.precision);
    }

    @Override
    public int getUnsetCountN() {
        return (this.packet[13] & 255) << 8 | this.packet[14] & 255;
    }

    @Override
    public int getUnsetCountV() {
        // Integer division by 10 drops the remainder before the floor of 1 is applied.
        int heartRate = ((this.packet[15] & 255) << 8 | this.packet[16] & 255) / 10;
        return heartRate >= 1 ? heartRate : 1;
    }

}
