/*
 * Computes an int seed once, at class load, from the build fingerprint followed by the serial
 * number, hashed over their UTF-8 bytes with Arrays.hashCode.
 */
package net.zenrorex.device;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Arrays;

public abstract class DeviceIdUtil {



    public static final int deviceIdSeed;

    static{
        StringBuilder sb=new StringBuilder();
        String fp=Build.FINGERPRINT;
        if(fp!=null){
            sb.append(fp);
        }
        String serial=null;
        try {
            // Read by reflection; any failure, such as a missing field, leaves the serial out of
            // the seed.
            Field f=Build.class.getField("SERIAL");
            serial=(String)f.get(null);
        }
        catch(Exception qr){
            serial=null;
        }
        if(serial!=null){
            sb.append(serial);
        }

        byte[] temp=null;
        try {
            temp = sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not supported",e);
        }
        deviceIdSeed=Arrays.hashCode(temp);
    }


}
