/*
 * Checks how OAIDUtil settles the device OAID that DeviceUtils reports. When an ANDROID_ID is set,
 * the resolved value is non-empty, beats a cached value and is written back to the "device_oaid"
 * preference. With no ANDROID_ID, the cached value is used, and with nothing cached the result is
 * the empty string. With the brand set to HUAWEI, the id comes from a bound vendor service, and it
 * stays empty when no service is bound. Each case goes through resolve, which seeds the inputs,
 * runs initOAID and drains the main looper before the assertions read the result.
 */
package com.ak.torch.base.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;

import com.ak.base.app.ContextHolder;
import com.ak.base.utils.DeviceUtils;
import com.ak.torch.base.config.TorchPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OAIDUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // DeviceUtils keeps the OAID in static state, so clearing it stops a value resolved by an
        // earlier test from leaking into this one.
        DeviceUtils.setOaid(null);
    }

    private void resolve(String androidId, String cachedOaid) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        // commit() writes the cached value before initOAID runs, so the resolver sees it.
        TorchPreferences.get().edit().putString("device_oaid", cachedOaid).commit();
        OAIDUtil.getInstance().initOAID();
        // Idling the main looper lets any work that initOAID posted there finish before
        // DeviceUtils.getOaid() is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void msaIdWinsOverCacheAndIsCached() {
        resolve("5f2a9c01d7e3b846", "cached-oaid");
        String oaid = DeviceUtils.getOaid();
        assertNotEquals("", oaid);
        assertNotEquals("cached-oaid", oaid);
        // The winning value replaces "cached-oaid" in the preference store.
        assertEquals(oaid, TorchPreferences.get().getString("device_oaid", null));
    }

    @Test
    public void withoutMsaIdTheCacheThenEmpty() {
        resolve(null, "cached-oaid");
        assertEquals("cached-oaid", DeviceUtils.getOaid());
        // A second round with nothing cached falls all the way through to "".
        resolve(null, null);
        assertEquals("", DeviceUtils.getOaid());
    }

    @Test
    public void huaweiAsksTheVendorService() {
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HUAWEI");
        resolve(null, null);
        assertEquals("no service bound: empty", "", DeviceUtils.getOaid());

        // This stub answers the vendor interface. It rejects callers that present another
        // interface descriptor, returns the id string for transaction code 1 and writes int 1 for
        // any other code.
        Binder vendorService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("hw-oaid-0042");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        // From this point, a bindService call to this component connects to the stub above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.huawei.hwid", "com.huawei.hwid.OpenIdsService"), vendorService);
        resolve(null, null);
        assertEquals("hw-oaid-0042", DeviceUtils.getOaid());
    }
}
