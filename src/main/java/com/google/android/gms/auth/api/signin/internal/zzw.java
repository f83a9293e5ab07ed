package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.zzev;
import com.google.android.gms.internal.zzex;

public final class zzw extends zzev implements zzv {
    zzw(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final void zza(zzt callbacks,
            GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zzbc();
        zzex.zza(parcel, callbacks);
        zzex.zza(parcel, googleSignInOptions);
        zzb(101, parcel);
    }

    @Override
    public final void zzb(zzt callbacks,
            GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zzbc();
        zzex.zza(parcel, callbacks);
        zzex.zza(parcel, googleSignInOptions);
        zzb(102, parcel);
    }

    @Override
    public final void zzc(zzt callbacks,
            GoogleSignInOptions googleSignInOptions) throws RemoteException {
        Parcel parcel = zzbc();
        zzex.zza(parcel, callbacks);
        zzex.zza(parcel, googleSignInOptions);
        zzb(103, parcel);
    }
}
