package com.cynovio.android.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A utility class for handling Bluetooth.
 * <p>
 * You can get information about bonded Bluetooth devices and check if Bluetooth is activated.
 */
public class BluetoothUtils {


    private BluetoothUtils() {
    }

    /**
     * Gets the set of paired devices.
     *
     * @return
     *     returns paired device list. If the device is not bonded or Bluetooth hardware is not activated or hardware itself not exists,
     *     it returns null. so be aware of this case.
     */
    public static Set<Device> getBondedDevices() {
        // getDefaultAdapter() returns null when the device has no Bluetooth hardware, so that case
        // also yields null rather than an empty set.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return null;
        }

        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
        // No bonded devices also gives null, not an empty set, so callers need a null check for
        // every "nothing to report" outcome.
        if ((bluetoothDevices == null) || bluetoothDevices.isEmpty()) {
            return null;
        }

        // Device does not override equals or hashCode, so each wrapper is a distinct entry even if
        // two wrap equal devices.
        Set<Device> devices = new HashSet<>();
        for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
            devices.add(new Device(bluetoothDevice));
        }

        // Read-only view, so callers cannot add or remove entries.
        return Collections.unmodifiableSet(devices);
    }

    /**
     * Check whether Bluetooth is activated or not.
     *
     * @return
     *     returns true if Bluetooth is activated or returns false.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The null check must come first: without hardware there is no adapter to ask.
        return (adapter != null) && adapter.isEnabled();
    }


    /**
     * Read-only wrapper around a platform BluetoothDevice. The constructor is private, so only
     * getBondedDevices() creates instances.
     */
    public static class Device {


        private final BluetoothDevice device;


        private Device(BluetoothDevice device) {
            this.device = device;
        }


        /**
         * Returns address of the device.
         *
         * @return
         *     return address.
         */
        public String getAddress() {
            return device.getAddress();
        }


        /**
         * Returns the pairing status of the device.
         *
         * @return
         *     bonding status
         */
        public int getBondState() {
            return device.getBondState();
        }


        /**
         * Returns class type of the device.
         *
         * @return
         *     class type
         * @see {@link BluetoothClass.Device} ({@link BluetoothClass#getDeviceClass()})
         */
        public int getDeviceClass() {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            return bluetoothClass.getDeviceClass();
        }


        /**
         * Returns major class type of the device.
         *
         * @return
         *     major class type
         * @see {@link BluetoothClass.Device.Major} ({@link BluetoothClass#getMajorDeviceClass()})
         */
        public int getMajorDeviceClass() {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            return bluetoothClass.getMajorDeviceClass();
        }


        /**
         * Returns name of the device.
         *
         * @return
         *     name of the device.
         */
        public String getName() {
            return device.getName();
        }


        /**
         * Returns type of the device.
         *
         * @return type of the device.
         * @see BluetoothDevice#DEVICE_TYPE_UNKNOWN
         */
        public int getType() {
            return device.getType();
        }


        /**
         * Returns UUID list of the device. The UUID list is not guaranteed valid or up to data therefore it may be changed by cache timeout.
         *
         * @return UUID list of the device.
         */
        public ParcelUuid[] getUuids() {
            return device.getUuids();
        }

    }

}
