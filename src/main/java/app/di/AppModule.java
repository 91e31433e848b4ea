/*
 * Builds one module that holds two injected components and a set of providers, each made by
 * handing this module and an integer id to a factory. The ids 0 to 23 are each used exactly once,
 * so the id, not the field name, ties a field to what its factory builds. getContext reads the
 * Android Context out of appComponent's wrapped value and checks it before returning it.
 */
package app.di;

import app.input.state.ProviderFactory;

import app.cache.event.Wrapper;

import android.content.Context;

import com.google.android.material.datepicker.m;

import common.StringFormatter;

import common.ContextWrapper2;

import app.di2.b_2;

import app.di2.d_2;

import validation.ContextChecker;

public final class AppModule {

    /**
     * Points back at this same instance; it is the first field the constructor sets.
     */
    public final AppModule root;
    public final Wrapper appComponent;
    public final m dateComponent;


    public final ProviderFactory handlerProvider;

    public final b_2 plumberProvider;

    /**
     * The Wrapper parameter is stored in appComponent and the m parameter in dateComponent,
     * crossed against the parameter names. getContext relies on appComponent holding the Wrapper.
     */
    public AppModule(Wrapper dateComponent, m appComponent){

        this.root = this;

        this.appComponent = dateComponent;
        this.dateComponent = appComponent;

        // Read once and reused as the b value of both d_2 holders below, colorProvider and
        // provider18.
        Object uninitialized = d_2.c;

        // Each factory receives this module while it is still under construction, so any field
        // assigned later in the constructor is still null at that moment.
        this.titleProvider = StringFormatter.create(this,  1);

        this.subtitleProvider = StringFormatter.create(this,  0);

        this.iconProvider = StringFormatter.create(this, 5);

        // colorProvider and provider18 are the only providers whose ProviderFactory is wrapped in
        // a d_2 instead of coming from StringFormatter.create. Both pass 6 as the factory's last
        // argument.
        ProviderFactory colorFactory = new ProviderFactory(this,  7,6);
        d_2 colorCheck = new d_2();
        colorCheck.b = uninitialized;
        colorCheck.a = colorFactory;
        this.colorProvider = colorCheck;

        this.contextProvider = StringFormatter.create(this,  8);

        this.provider9 = StringFormatter.create(this, 9);

        this.provider10 = StringFormatter.create(this, 10);

        this.provider6 = StringFormatter.create(this, 6);

        this.provider12 = StringFormatter.create(this, 12);

        this.plumberProvider = StringFormatter.create(this,  13);

        this.provider11 = StringFormatter.create(this,  11);

        this.provider17 = StringFormatter.create(this,  17);

        this.provider16 = StringFormatter.create(this, 16);

        ProviderFactory factory18 = new ProviderFactory(this, 18, 6);
        d_2 check18 = new d_2();
        check18.b = uninitialized;
        check18.a = factory18;
        this.provider18 = check18;

        this.provider19 = StringFormatter.create(this, 19);

        this.provider15 = StringFormatter.create(this, 15);

        this.provider20 = StringFormatter.create(this, 20);

        this.provider14 = StringFormatter.create(this,  14);

        // Kept as the bare ProviderFactory for id 4, unwrapped, which is why this field has its
        // own type.
        this.handlerProvider = new ProviderFactory(this, 4,6);

        this.provider3 = StringFormatter.create(this,3);

        this.provider2 = StringFormatter.create(this,2);

        this.provider21 = StringFormatter.create(this, 21);

        this.provider22 = StringFormatter.create(this, 22);

        this.provider23 = StringFormatter.create(this, 23);

    }



    public final b_2 titleProvider;

    public final b_2 subtitleProvider;
 

    public final b_2 iconProvider;


    public final b_2 colorProvider;


    public final b_2 contextProvider;


    public final b_2 provider9;


    public final b_2 provider10;


    public final b_2 provider6;


    public final b_2 provider12;


    public final b_2 provider11;



    public final b_2 provider17;


    public final b_2 provider16;



    public final b_2 provider18;

 
    public final b_2 provider19;


    public final b_2 provider15;


    public final b_2 provider20;


    public final b_2 provider14;

 

    public final  b_2 provider3;


    public final  b_2 provider2;


    public final  b_2 provider21;

 
    public final  b_2 provider22;

  
    public final  b_2 provider23;




   
    /**
     * The cast throws ClassCastException unless appComponent.value is a ContextWrapper2. The
     * context goes through ContextChecker.check before it is returned.
     */
    public final Context getContext() {
        ContextWrapper2 appComponentContextComponent =
                (ContextWrapper2) this.appComponent.value;
        Context context =
                appComponentContextComponent.context;
        ContextChecker.check(context);
        return context;
    }
}
