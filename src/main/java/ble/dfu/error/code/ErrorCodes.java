package ble.dfu.error.code;

import no.nordicsemi.android.error.GattError;

/**
 * DFU error code to text, by the Nordic DFU library's GattError (DFU and GATT errors; other codes
 * give "UNKNOWN (code)").
 */
public class ErrorCodes {

    public static String describe(int errorCode) {
        // Every code maps to a text here. Nothing is mapped by this class itself.
        return GattError.parse(errorCode);
    }
}
