/*
 * Builds eighteen PolyBlock providers, ids 0 to 17 each used once, all with a last argument of 1
 * and each wrapped through a_2.a. Three of the wrapped blocks are not stored in fields directly:
 * their c_2 holders are created first, and each holder is later passed to c_2.M together with its
 * block. The parent AppModule is only handed to the blocks and is not kept. The TaggedHolder is
 * kept as host.
 */
package app.di;

import unnamed.TaggedHolder;

import androidx.core.view.c_2;

import app.di2.a_2;

import app.di2.b_2;

public final class ViewBindingsModule {

    public final TaggedHolder host;

    public final b_2 activityPermissions;
    public final b_2 activityPickFile;
    public final b_2 bindingThirdProvider;

    public final c_2 bindingForthProvider;
    public final c_2 bindingSeventhProvider;
    public final c_2 bindingEighthProvider;

    public final b_2 permissionSeeder;
    public final b_2 setupDefaults;


    
    public final b_2 handle;

   
    public final b_2 activateProvider;



    public final b_2 closeableProvider;
    public final b_2 processProvider;
    public final b_2 recoveryProvider;

    public final b_2 connectourProvider;


    public final b_2 starterProvider;
    public final b_2 syncProvider;

    public final b_2 openProvider;

    public final b_2 bindingZeroProvider;

    public ViewBindingsModule(AppModule parent, TaggedHolder delegateFactory) {
        this.host = delegateFactory;

        this.activityPermissions = a_2.a(new PolyBlock(parent, this, 2, 1));
        this.activityPickFile = a_2.a(new PolyBlock(parent, this, 1,  1));
        this.bindingThirdProvider = a_2.a(new PolyBlock(parent, this,4, 1));

        // The three c_2 holders are made before any later block is built. They meet their blocks
        // (ids 8, 7 and 3) only in the c_2.M calls further down, so the holders already exist
        // while the blocks in between are constructed.
        this.bindingForthProvider = new c_2(21, (byte) 0);
        this.bindingSeventhProvider = new c_2(21, (byte) 0);
        this.bindingEighthProvider = new c_2(21, (byte) 0);

        this.permissionSeeder = a_2.a(new PolyBlock(parent, this,9, 1));
        // Block 8 goes to bindingEighthProvider, then block 7 to bindingSeventhProvider.
        // bindingForthProvider is handled only after blocks 6 and 5 are built.
        c_2.M(bindingEighthProvider,
                a_2.a(new PolyBlock(parent, this,8, 1)));
        c_2.M(bindingSeventhProvider,
                a_2.a(new PolyBlock(parent, this,7, 1)));

        this.setupDefaults = a_2.a(new PolyBlock(parent, this,10, 1));
        this.handle = a_2.a(new PolyBlock(parent, this,11, 1));


        this.activateProvider = a_2.a(new PolyBlock(parent, this,6, 1));
        this.syncProvider = a_2.a(new PolyBlock(parent, this,5, 1));

        c_2.M(bindingForthProvider,
                a_2.a(new PolyBlock(parent, this,3, 1)));


        this.closeableProvider = a_2.a(new PolyBlock(parent, this,13, 1));
        this.processProvider = a_2.a(new PolyBlock(parent, this,14, 1));
        this.recoveryProvider = a_2.a(new PolyBlock(parent, this,12, 1));

        this.connectourProvider = a_2.a(new PolyBlock(parent, this,15, 1));

        this.starterProvider = a_2.a(new PolyBlock(parent, this,17, 1));
        this.openProvider = a_2.a(new PolyBlock(parent, this,16, 1));
        this.bindingZeroProvider = a_2.a(new PolyBlock(parent, this,0, 1));
    }
}
