package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzk extends zzm<Status> {
    zzk(GoogleApiClient client) {
        super(client);
    }

    protected final void zza(Api$zzb apiClient) throws RemoteException {
        zze signInClient = (zze) apiClient;
        ((zzv) signInClient.zzalw()).zzc(new zzl(this), signInClient.zzaco());
    }

    protected final Result zzb(Status status) {
        return status;
    }
}
