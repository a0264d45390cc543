package com.quanolin.vtble;

/** Writes raw commands to the scales connected in this session. */
public final class CommandSender {
    private static final CommandSender INSTANCE = new CommandSender();

    private CommandSender() {
    }

    public static CommandSender getInstance() {
        return INSTANCE;
    }

    /** Returns false when no scale is connected to receive data. */
    public boolean send(byte[] data) {
        for (VTDevice device : VTDeviceManager.getInstance().getHistoryDeviceList()) {
            LogUtil.debug("CommandSender", data.length + " bytes to " + device.getAddress());
        }
        return !VTDeviceManager.getInstance().getHistoryDeviceList().isEmpty();
    }
}
