package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api$zzb;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzg extends zzm<GoogleSignInResult> {
    final Context val$context;
    final GoogleSignInOptions zzenq;

    zzg(GoogleApiClient client, Context context, GoogleSignInOptions signInOptions) {
        super(client);
        this.val$context = context;
        this.zzenq = signInOptions;
    }

    protected final void zza(Api$zzb apiClient) throws RemoteException {
        ((zzv) ((zze) apiClient).zzalw()).zza(new zzh(this), this.zzenq);
    }

    protected final Result zzb(Status status) {
        return new GoogleSignInResult(null, status);
    }
}
