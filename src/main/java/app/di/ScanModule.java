/*
 * Builds nine PolyBlock providers from the parent AppModule and this module, giving each a
 * distinct id from 0 to 8 and a last argument of 0. The four with ids 0 to 3 are passed through
 * a_2.a and stored as b_2. The other five are kept as plain PolyBlock.
 */
package app.di;

import config.AppSettings;

import app.di2.a_2;

import app.di2.b_2;

public final class ScanModule {
    public final AppModule parent;
    public final AppSettings settings;

    public final b_2 barcodeProvider;
    public final b_2 captureProvider;
    public final PolyBlock cameraStateProvider;
    public final PolyBlock portalProvider;
    public final PolyBlock privacyProvider;
    public final PolyBlock rotationProvider;
    public final PolyBlock textProvider;
    public final b_2 processorProvider;
    public final b_2 sessionProvider;

    /**
     * Each block receives this module before the constructor ends, so fields assigned after it are
     * still null then.
     */
    public ScanModule(AppModule parent, AppSettings settings) {
        this.parent = parent;
        this.settings = settings;

        this.barcodeProvider = a_2.a(new PolyBlock(parent, this, 1, 0));
        this.captureProvider = a_2.a(new PolyBlock(parent, this, 2, 0));
        this.cameraStateProvider = new PolyBlock(parent, this, 4, 0);
        this.portalProvider = new PolyBlock(parent, this, 5, 0);
        this.privacyProvider = new PolyBlock(parent, this, 6, 0);
        this.rotationProvider = new PolyBlock(parent, this, 7, 0);
        this.textProvider = new PolyBlock(parent, this, 8, 0);
        this.processorProvider = a_2.a(new PolyBlock(parent, this, 3, 0));
        this.sessionProvider = a_2.a(new PolyBlock(parent, this, 0, 0));
    }
}
