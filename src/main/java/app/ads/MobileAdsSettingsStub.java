/*
 * Unpacks incoming binder transactions for the ads settings interface and sends codes 1 to 18 to
 * abstract MobileAdsSettingManager methods that a subclass supplies. Each code reads its arguments
 * in the order the sender wrote them, calls the method and writes the no-exception marker. The
 * four query codes, 7, 8, 9 and 13, also write a result. Binder arguments become a local object or
 * a proxy before the call, and unknown codes return false.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.vd;
import com.google.android.gms.internal.ads.wo;
import com.google.android.gms.internal.ads.xo;

import dynamic.Wrapper;
import dynamic.WrapperStub;

import java.util.List;

public abstract class MobileAdsSettingsStub extends ud implements MobileAdsSettingManager {

	public MobileAdsSettingsStub() {
		super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
	}

    @Override
    public final boolean b4(int code, Parcel parcel, Parcel reply) {
        // Declared before the switch because all cases share one scope. Case 12 uses callback, and
        // case 16 uses the other three.
        OnAdInspectorClosedListener listener;
        IInterface localInterface;
        gn callback;
        IBinder binder;
        switch (code) {
            case 1:
                onTrigger();
                reply.writeNoException();
                return true;
            case 2:
                float volume = parcel.readFloat();
                vd.b(parcel);
                setVolume(volume);
                reply.writeNoException();
                return true;
            case 3:
                String setting = parcel.readString();
                vd.b(parcel);
                applySetting(setting);
                reply.writeNoException();
                return true;
            case 4:
                // Any non-zero int counts as true; only 0 gives false.
                boolean muted = parcel.readInt() != 0;
                vd.b(parcel);
                setMuted(muted);
                reply.writeNoException();
                return true;
            case 5:
                // Case 5 reads the binder before the name.
                Wrapper wrapper = WrapperStub.asInterface(parcel.readStrongBinder());
                String name = parcel.readString();
                vd.b(parcel);
                showWrapper(wrapper, name);
                reply.writeNoException();
                return true;
            case 6:
                // Case 6 reads the name before the binder, the reverse of case 5, and still passes
                // wrapper first. The sender must write the two values in this order.
                String name2 = parcel.readString();
                Wrapper wrapper2 = WrapperStub.asInterface(parcel.readStrongBinder());
                vd.b(parcel);
                loadWrapper(wrapper2, name2);
                reply.writeNoException();
                return true;
            case 7:
                float currentVolume = getVolume();
                reply.writeNoException();
                // The float follows the marker, and the reply carries nothing else.
                reply.writeFloat(currentVolume);
                return true;
            case 8:
                boolean mutedState = isMuted();
                reply.writeNoException();
                reply.writeInt(mutedState ? 1 : 0);
                return true;
            case 9:
                String version = getVersion();
                reply.writeNoException();
                reply.writeString(version);
                return true;
            case 10:
                String registeredName = parcel.readString();
                vd.b(parcel);
                registerName(registeredName);
                reply.writeNoException();
                return true;
            case 11:
                // The raw binder is turned into an xo by wo.c4 before the setter sees it.
                xo creator = wo.c4(parcel.readStrongBinder());
                vd.b(parcel);
                setCreator(creator);
                reply.writeNoException();
                return true;
            case 12:
                // A null binder gives a null callback. Otherwise queryLocalInterface returns the
                // object itself when it lives in this process and is a gn. Any other binder is
                // wrapped in an en that carries the same descriptor string.
                IBinder callbackBinder = parcel.readStrongBinder();
                if (callbackBinder == null) {
                    callback = null;
                } else {
                    IInterface callbackInterface = callbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                    if (callbackInterface instanceof gn) {
                        callback = (gn) callbackInterface;
                    } else {
                        callback = new en(callbackBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                    }
                }
                vd.b(parcel);
                setInitializationCallback(callback);
                reply.writeNoException();
                return true;
            case 13:
                List statuses = getStatuses();
                reply.writeNoException();
                // writeTypedList writes the element count and then each element, and writes -1 in
                // place of a null list.
                reply.writeTypedList(statuses);
                return true;
            case 14:
                // The settings parcel is rebuilt through its CREATOR before the setter runs.
                AdSettingsParcel adSettingsParcel = (AdSettingsParcel) vd.a(parcel, AdSettingsParcel.CREATOR);
                vd.b(parcel);
                setSettings(adSettingsParcel);
                reply.writeNoException();
                return true;
            case 15:
                reset();
                reply.writeNoException();
                return true;
            case 16:
                binder = parcel.readStrongBinder();
                if (binder == null) {
                    listener = null;
                } else {
                    // Uses the same local-or-proxy choice as case 12. A listener in the same
                    // process is used directly; a remote one is wrapped in
                    // OnAdInspectorClosedListenerProxy.
                    localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (localInterface instanceof OnAdInspectorClosedListener) {
                        listener = (OnAdInspectorClosedListener) localInterface;
                    } else {
                        listener = new OnAdInspectorClosedListenerProxy(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 0);
                    }
                }
                vd.b(parcel);
                openAdInspector(listener);
                reply.writeNoException();
                return true;
            case 17:
                boolean enabled = parcel.readInt() != 0;
                vd.b(parcel);
                setEnabled(enabled);
                reply.writeNoException();
                return true;
            case 18:
                String label = parcel.readString();
                vd.b(parcel);
                setLabel(label);
                reply.writeNoException();
                return true;
            // Returns false without touching reply, so an unhandled code leaves the reply empty.
            default:
                return false;
        }
    }
}
