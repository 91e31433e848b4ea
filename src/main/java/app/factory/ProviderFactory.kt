/*
 * Builds one value on demand, chosen by an integer index, from a set of unrelated things. These
 * are serializers for form, file, badge, enum, dashboard and hub-message types, an
 * extension-to-media-type table, lists of camera stream variants, a SHA-256 digest, offset and
 * year-month formatters, and two background launches. A ProviderFactory is created with its index
 * and then called like a function. Each call runs the matching branch of one when expression and
 * returns the result as Any, so the caller must cast it to the type it expects. Nothing is cached
 * between calls, so every invocation rebuilds its value or repeats its side effect. Any index
 * without its own branch falls through to a collection serializer over DefaultSerializer.
 */
package app.factory

import app.approvals.models.FormEntityFileModelSerializer
import app.forms.FormEntityAttributeModelSerializer
import camera.ResolutionLevel
import camera.StreamUseCases
import camera.SurfaceFormat
import camera.VariantBuilder
import app.camera2.StreamUseCaseConfigs
import dashboard.DashboardSearchEntitySerializer
import dashboard.DashboardSearchEntityType
import dashboard.DashboardWidgetAppearance
import dashboard.DashboardWidgetDataSerializer
import app.files.model.BadgeModelSerializer
import form.SerialBundle
import form.SerialBundleEntry
import form.SerialListEntry
import java.security.MessageDigest
import java.time.format.DateTimeFormatterBuilder
import java.time.format.SignStyle
import java.time.temporal.ChronoField
import kotlinx.coroutines.Dispatchers
import app.state.BackgroundLauncher
import mime.parseContentType
import app.data.response.BaseEnumTypeSerializer
import serial.DefaultSerializer
import serialization.descriptors.HubMessageSerializer
import serializers.CollectionSerializer
import serializers.EnumSerializers
import app.signalr.messages.BlockingInvocation
import app.signalr.messages.BlockingInvocationSerializer
import app.signalr.messages.CompletionError
import app.signalr.messages.CompletionErrorSerializer
import app.signalr.messages.CompletionResulted
import app.signalr.messages.CompletionResultedSerializer
import app.signalr.messages.CompletionSimple
import app.signalr.messages.CompletionSimpleSerializer
import app.signalr.messages.HubMessageBase
import app.signalr.messages.InvocationBase
import app.signalr.messages.NonBlockingInvocation
import app.signalr.messages.NonBlockingInvocationSerializer
import surfaces.SurfaceConfigs
import app.tasks2.StartupTasks

/**
 * Implements the zero-argument function type, so an instance can be stored, passed to anything
 * that takes a () -> Any supplier, and evaluated later by calling it. The index is fixed at
 * construction and cannot be reassigned. It is the only state the class holds, so two factories
 * with the same index build their values the same way, and one instance can be invoked any number
 * of times. There is no range check on the index. Values outside 0 to 28, including negative ones,
 * are not rejected; they reach the final else branch and get the DefaultSerializer collection
 * serializer.
 */
class ProviderFactory(val index: Int) : () -> Any {
    /**
     * The when expression is evaluated again on every call. Branches that construct objects
     * therefore return a new instance each time rather than a shared one. Index 1 reparses its
     * whole table, index 20 hands out a digest with no state from earlier callers, and indices 25
     * and 26 launch their tasks again. The declared return type is Any, so a caller that casts to
     * the wrong type gets the failure at its own cast site, not here.
     */
    override fun invoke(): Any = when (index) {
        // Returns a new, empty, mutable list with Any elements. It is created per call, so two
        // callers asking for index 0 never share a list or see each other's additions.
        0 -> {
            ArrayList<Any>()
        }

        // Builds a list of (extension, parsed media type) pairs from the embedded text table. The
        // result is a list of pairs, not a map, so it keeps table order and keeps repeated
        // extensions. For example, hqx appears under application/binhex, application/binhex4,
        // application/mac-binhex, application/mac-binhex40, application/x-binhex40 and
        // application/x-mac-binhex40, and each of those lines adds its own pair for hqx. Likewise
        // mp2 comes from audio/mpeg, audio/x-mpeg, video/mpeg, video/x-mpeg and video/x-mpeq2a.
        // The list itself never decides which type wins for an extension.
        1 -> {
            // 1216 is only the initial capacity given to ArrayList. It reserves backing storage up
            // front and neither limits nor fixes the number of pairs. If the table yields more
            // pairs, the list grows as usual; if it yields fewer, the spare slots stay unused.
            // Changing the table needs no change here for correctness.
            val result = ArrayList<Pair<String, Any>>(1216)
            // Each line maps a media type to its space-separated file extensions
            ("\n" +
                    "application/acad,dwg" +
                    "\n" +
                    "application/andrew-inset,ez" +
                    "\n" +
                    "application/applixware,aw" +
                    "\n" +
                    "application/arj,arj" +
                    "\n" +
                    "application/atom+xml,atom" +
                    "\n" +
                    "application/atomcat+xml,atomcat" +
                    "\n" +
                    "application/atomsvc+xml,atomsvc" +
                    "\n" +
                    "application/base64,mm mme" +
                    "\n" +
                    "application/binhex,hqx" +
                    "\n" +
                    "application/binhex4,hqx" +
                    "\n" +
                    "application/book,boo book" +
                    "\n" +
                    "application/ccxml+xml,ccxml" +
                    "\n" +
                    "application/cdf,cdf" +
                    "\n" +
                    "application/cdmi-capability,cdmia" +
                    "\n" +
                    "application/cdmi-container,cdmic" +
                    "\n" +
                    "application/cdmi-domain,cdmid" +
                    "\n" +
                    "application/cdmi-object,cdmio" +
                    "\n" +
                    "application/cdmi-queue,cdmiq" +
                    "\n" +
                    "application/clariscad,ccad" +
                    "\n" +
                    "application/commonground,dp" +
                    "\n" +
                    "application/cu-seeme,cu" +
                    "\n" +
                    "application/davmount+xml,davmount" +
                    "\n" +
                    "application/drafting,drw" +
                    "\n" +
                    "application/dsptype,tsp" +
                    "\n" +
                    "application/dssc+der,dssc" +
                    "\n" +
                    "application/dssc+xml,xdssc" +
                    "\n" +
                    "application/dxf,dxf" +
                    "\n" +
                    "application/emma+xml,emma" +
                    "\n" +
                    "application/envoy,evy" +
                    "\n" +
                    "application/epub+zip,epub" +
                    "\n" +
                    "application/excel,xl xla xlb xlc xld xlk xll xlm xls xlt xlv xlw" +
                    "\n" +
                    "application/exi,exi" +
                    "\n" +
                    "application/font-tdpfr,pfr" +
                    "\n" +
                    "application/fractals,fif" +
                    "\n" +
                    "application/freeloader,frl" +
                    "\n" +
                    "application/futuresplash,spl" +
                    "\n" +
                    "application/gnutar,tgz" +
                    "\n" +
                    "application/groupwise,vew" +
                    "\n" +
                    "application/gzip,gz gzip" +
                    "\n" +
                    "application/hlp,hlp" +
                    "\n" +
                    "application/hta,hta" +
                    "\n" +
                    "application/hyperstudio,stk" +
                    "\n" +
                    "application/i-deas,unv" +
                    "\n" +
                    "application/iff,iff" +
                    "\n" +
                    "application/iges,iges igs" +
                    "\n" +
                    "application/inf,inf" +
                    "\n" +
                    "application/ipfix,ipfix" +
                    "\n" +
                    "application/java,class" +
                    "\n" +
                    "application/java-archive,jar" +
                    "\n" +
                    "application/java-byte-code,class" +
                    "\n" +
                    "application/java-serialized-object,ser" +
                    "\n" +
                    "application/java-vm,class" +
                    "\n" +
                    "application/json,json" +
                    "\n" +
                    "application/lha,lha" +
                    "\n" +
                    "application/lzx,lzx" +
                    "\n" +
                    "application/macbinary,bin" +
                    "\n" +
                    "application/mac-binary,bin" +
                    "\n" +
                    "application/mac-binhex,hqx" +
                    "\n" +
                    "application/mac-binhex40,hqx" +
                    "\n" +
                    "application/mac-compactpro,cpt" +
                    "\n" +
                    "application/mads+xml,mads" +
                    "\n" +
                    "application/manifest+json,webmanifest" +
                    "\n" +
                    "application/marc,mrc" +
                    "\n" +
                    "application/marcxml+xml,mrcx" +
                    "\n" +
                    "application/mathematica,ma" +
                    "\n" +
                    "application/mathml+xml,mathml" +
                    "\n" +
                    "application/mbedlet,mbd" +
                    "\n" +
                    "application/mbox,mbox" +
                    "\n" +
                    "application/mcad,mcd" +
                    "\n" +
                    "application/mediaservercontrol+xml,mscml" +
                    "\n" +
                    "application/metalink4+xml,meta4" +
                    "\n" +
                    "application/mets+xml,mets" +
                    "\n" +
                    "application/mime,aps" +
                    "\n" +
                    "application/mods+xml,mods" +
                    "\n" +
                    "application/mp21,m21" +
                    "\n" +
                    "application/mspowerpoint,pot pps ppt ppz" +
                    "\n" +
                    "application/msword,doc dot w6w wiz word" +
                    "\n" +
                    "application/mswrite,wri" +
                    "\n" +
                    "application/mxf,mxf" +
                    "\n" +
                    "application/netmc,mcp" +
                    "\n" +
                    "application/octet-stream,a arc arj bin com dump exe keychain lzh lzx o psd saveme sdf uu zoo" +
                    "\n" +
                    "application/oda,oda" +
                    "\n" +
                    "application/oebps-package+xml,opf" +
                    "\n" +
                    "application/ogg,ogx" +
                    "\n" +
                    "application/onenote,onetoc" +
                    "\n" +
                    "application/patch-ops-error+xml,xer" +
                    "\n" +
                    "application/pdf,pdf" +
                    "\n" +
                    "application/pgp-encrypted," +
                    "\n" +
                    "application/pgp-keys,key" +
                    "\n" +
                    "application/pgp-signature,pgp" +
                    "\n" +
                    "application/pics-rules,prf" +
                    "\n" +
                    "application/pkcs-12,p12" +
                    "\n" +
                    "application/pkcs-crl,crl" +
                    "\n" +
                    "application/pkcs10,p10" +
                    "\n" +
                    "application/pkcs7-mime,p7c p7m" +
                    "\n" +
                    "application/pkcs7-signature,p7s" +
                    "\n" +
                    "application/pkcs8,p8" +
                    "\n" +
                    "application/pkix-attr-cert,ac" +
                    "\n" +
                    "application/pkix-cert,cer crt" +
                    "\n" +
                    "application/pkix-crl,crl" +
                    "\n" +
                    "application/pkix-pkipath,pkipath" +
                    "\n" +
                    "application/pkixcmp,pki" +
                    "\n" +
                    "application/pls+xml,pls" +
                    "\n" +
                    "application/postscript,ai eps ps" +
                    "\n" +
                    "application/powerpoint,ppt" +
                    "\n" +
                    "application/pro_eng,part prt" +
                    "\n" +
                    "application/prs.cww,cww" +
                    "\n" +
                    "application/pskc+xml,pskcxml" +
                    "\n" +
                    "application/rdf+xml,rdf" +
                    "\n" +
                    "application/reginfo+xml,rif" +
                    "\n" +
                    "application/relax-ng-compact-syntax,rnc" +
                    "\n" +
                    "application/resource-lists+xml,rl" +
                    "\n" +
                    "application/resource-lists-diff+xml,rld" +
                    "\n" +
                    "application/ringing-tones,rng" +
                    "\n" +
                    "application/rls-services+xml,rs" +
                    "\n" +
                    "application/rsd+xml,rsd" +
                    "\n" +
                    "application/rss+xml,rss" +
                    "\n" +
                    "application/rtf,rtf rtx" +
                    "\n" +
                    "application/sbml+xml,sbml" +
                    "\n" +
                    "application/scvp-cv-request,scq" +
                    "\n" +
                    "application/scvp-cv-response,scs" +
                    "\n" +
                    "application/scvp-vp-request,spq" +
                    "\n" +
                    "application/scvp-vp-response,spp" +
                    "\n" +
                    "application/sdp,sdp" +
                    "\n" +
                    "application/sea,sea" +
                    "\n" +
                    "application/set,set" +
                    "\n" +
                    "application/set-payment-initiation,setpay" +
                    "\n" +
                    "application/set-registration-initiation,setreg" +
                    "\n" +
                    "application/shf+xml,shf" +
                    "\n" +
                    "application/sla,stl" +
                    "\n" +
                    "application/smil+xml,smi" +
                    "\n" +
                    "application/solids,sol" +
                    "\n" +
                    "application/sounder,sdr" +
                    "\n" +
                    "application/sparql-query,rq" +
                    "\n" +
                    "application/sparql-results+xml,srx" +
                    "\n" +
                    "application/srgs+xml,grxml" +
                    "\n" +
                    "application/srgs,gram" +
                    "\n" +
                    "application/sru+xml,sru" +
                    "\n" +
                    "application/ssml+xml,ssml" +
                    "\n" +
                    "application/step,step stp" +
                    "\n" +
                    "application/streamingmedia,ssm" +
                    "\n" +
                    "application/tei+xml,tei" +
                    "\n" +
                    "application/thraud+xml,tfi" +
                    "\n" +
                    "application/timestamped-data,tsd" +
                    "\n" +
                    "application/toolbook,tbk" +
                    "\n" +
                    "application/vda,vda" +
                    "\n" +
                    "application/vnd.3gpp.pic-bw-large,plb" +
                    "\n" +
                    "application/vnd.3gpp.pic-bw-small,psb" +
                    "\n" +
                    "application/vnd.3gpp.pic-bw-var,pvb" +
                    "\n" +
                    "application/vnd.3gpp2.tcap,tcap" +
                    "\n" +
                    "application/vnd.3m.post-it-notes,pwn" +
                    "\n" +
                    "application/vnd.accpac.simply.aso,aso" +
                    "\n" +
                    "application/vnd.accpac.simply.imp,imp" +
                    "\n" +
                    "application/vnd.acucobol,acu" +
                    "\n" +
                    "application/vnd.acucorp,atc" +
                    "\n" +
                    "application/vnd.adobe.air-application-installer-package+zip,air" +
                    "\n" +
                    "application/vnd.adobe.fxp,fxp" +
                    "\n" +
                    "application/vnd.adobe.xdp+xml,xdp" +
                    "\n" +
                    "application/vnd.adobe.xfdf,xfdf" +
                    "\n" +
                    "application/vnd.ahead.space,ahead" +
                    "\n" +
                    "application/vnd.airzip.filesecure.azf,azf" +
                    "\n" +
                    "application/vnd.airzip.filesecure.azs,azs" +
                    "\n" +
                    "application/vnd.amazon.ebook,azw" +
                    "\n" +
                    "application/vnd.americandynamics.acc,acc" +
                    "\n" +
                    "application/vnd.amiga.ami,ami" +
                    "\n" +
                    "application/vnd.android.package-archive,apk" +
                    "\n" +
                    "application/vnd.anser-web-certificate-issue-initiation,cii" +
                    "\n" +
                    "application/vnd.anser-web-funds-transfer-initiation,fti" +
                    "\n" +
                    "application/vnd.antix.game-component,atx" +
                    "\n" +
                    "application/vnd.apple.installer+xml,mpkg" +
                    "\n" +
                    "application/vnd.apple.mpegurl,m3u8" +
                    "\n" +
                    "application/vnd.apple.pages,pages" +
                    "\n" +
                    "application/vnd.aristanetworks.swi,swi" +
                    "\n" +
                    "application/vnd.audiograph,aep" +
                    "\n" +
                    "application/vnd.blueice.multipass,mpm" +
                    "\n" +
                    "application/vnd.bmi,bmi" +
                    "\n" +
                    "application/vnd.businessobjects,rep" +
                    "\n" +
                    "application/vnd.chemdraw+xml,cdxml" +
                    "\n" +
                    "application/vnd.chipnuts.karaoke-mmd,mmd" +
                    "\n" +
                    "application/vnd.cinderella,cdy" +
                    "\n" +
                    "application/vnd.claymore,cla" +
                    "\n" +
                    "application/vnd.cloanto.rp9,rp9" +
                    "\n" +
                    "application/vnd.clonk.c4group,c4g" +
                    "\n" +
                    "application/vnd.cluetrust.cartomobile-config,c11amc" +
                    "\n" +
                    "application/vnd.cluetrust.cartomobile-config-pkg,c11amz" +
                    "\n" +
                    "application/vnd.commonspace,csp" +
                    "\n" +
                    "application/vnd.contact.cmsg,cdbcmsg" +
                    "\n" +
                    "application/vnd.cosmocaller,cmc" +
                    "\n" +
                    "application/vnd.crick.clicker,clkx" +
                    "\n" +
                    "application/vnd.crick.clicker.keyboard,clkk" +
                    "\n" +
                    "application/vnd.crick.clicker.palette,clkp" +
                    "\n" +
                    "application/vnd.crick.clicker.template,clkt" +
                    "\n" +
                    "application/vnd.crick.clicker.wordbank,clkw" +
                    "\n" +
                    "application/vnd.criticaltools.wbs+xml,wbs" +
                    "\n" +
                    "application/vnd.ctc-posml,pml" +
                    "\n" +
                    "application/vnd.cups-ppd,ppd" +
                    "\n" +
                    "application/vnd.curl.car,car" +
                    "\n" +
                    "application/vnd.curl.pcurl,pcurl" +
                    "\n" +
                    "application/vnd.data-vision.rdz,rdz" +
                    "\n" +
                    "application/vnd.denovo.fcselayout-link,fe_launch" +
                    "\n" +
                    "application/vnd.dna,dna" +
                    "\n" +
                    "application/vnd.dolby.mlp,mlp" +
                    "\n" +
                    "application/vnd.dpgraph,dpg" +
                    "\n" +
                    "application/vnd.dreamfactory,dfac" +
                    "\n" +
                    "application/vnd.dvb.ait,ait" +
                    "\n" +
                    "application/vnd.dvb.service,svc" +
                    "\n" +
                    "application/vnd.dynageo,geo" +
                    "\n" +
                    "application/vnd.ecowin.chart,mag" +
                    "\n" +
                    "application/vnd.enliven,nml" +
                    "\n" +
                    "application/vnd.epson.esf,esf" +
                    "\n" +
                    "application/vnd.epson.msf,msf" +
                    "\n" +
                    "application/vnd.epson.quickanime,qam" +
                    "\n" +
                    "application/vnd.epson.salt,slt" +
                    "\n" +
                    "application/vnd.epson.ssf,ssf" +
                    "\n" +
                    "application/vnd.eszigno3+xml,es3" +
                    "\n" +
                    "application/vnd.ezpix-album,ez2" +
                    "\n" +
                    "application/vnd.ezpix-package,ez3" +
                    "\n" +
                    "application/vnd.fdf,fdf" +
                    "\n" +
                    "application/vnd.fdsn.seed,seed" +
                    "\n" +
                    "application/vnd.flographit,gph" +
                    "\n" +
                    "application/vnd.fluxtime.clip,ftc" +
                    "\n" +
                    "application/vnd.framemaker,fm" +
                    "\n" +
                    "application/vnd.fsc.weblaunch,fsc" +
                    "\n" +
                    "application/vnd.fujitsu.oasys,oas" +
                    "\n" +
                    "application/vnd.fujitsu.oasys2,oa2" +
                    "\n" +
                    "application/vnd.fujitsu.oasys3,oa3" +
                    "\n" +
                    "application/vnd.fujitsu.oasysgp,fg5" +
                    "\n" +
                    "application/vnd.fujitsu.oasysprs,bh2" +
                    "\n" +
                    "application/vnd.fujixerox.ddd,ddd" +
                    "\n" +
                    "application/vnd.fujixerox.docuworks,xdw" +
                    "\n" +
                    "application/vnd.fujixerox.docuworks.binder,xbd" +
                    "\n" +
                    "application/vnd.fuzzysheet,fzs" +
                    "\n" +
                    "application/vnd.genomatix.tuxedo,txd" +
                    "\n" +
                    "application/vnd.geogebra.file,ggb" +
                    "\n" +
                    "application/vnd.geogebra.tool,ggt" +
                    "\n" +
                    "application/vnd.geometry-explorer,gex" +
                    "\n" +
                    "application/vnd.geonext,gxt" +
                    "\n" +
                    "application/vnd.geoplan,g2w" +
                    "\n" +
                    "application/vnd.geospace,g3w" +
                    "\n" +
                    "application/vnd.gmx,gmx" +
                    "\n" +
                    "application/vnd.google-earth.kml+xml,kml" +
                    "\n" +
                    "application/vnd.google-earth.kmz,kmz" +
                    "\n" +
                    "application/vnd.grafeq,gqf" +
                    "\n" +
                    "application/vnd.groove-account,gac" +
                    "\n" +
                    "application/vnd.groove-help,ghf" +
                    "\n" +
                    "application/vnd.groove-identity-message,gim" +
                    "\n" +
                    "application/vnd.groove-injector,grv" +
                    "\n" +
                    "application/vnd.groove-tool-message,gtm" +
                    "\n" +
                    "application/vnd.groove-tool-template,tpl" +
                    "\n" +
                    "application/vnd.groove-vcard,vcg" +
                    "\n" +
                    "application/vnd.hal+xml,hal" +
                    "\n" +
                    "application/vnd.handheld-entertainment+xml,zmm" +
                    "\n" +
                    "application/vnd.hbci,hbci" +
                    "\n" +
                    "application/vnd.hhe.lesson-player,les" +
                    "\n" +
                    "application/vnd.hp-hpgl,hgl hpg hpgl" +
                    "\n" +
                    "application/vnd.hp-hpid,hpid" +
                    "\n" +
                    "application/vnd.hp-hps,hps" +
                    "\n" +
                    "application/vnd.hp-jlyt,jlt" +
                    "\n" +
                    "application/vnd.hp-pcl,pcl" +
                    "\n" +
                    "application/vnd.hp-pclxl,pclxl" +
                    "\n" +
                    "application/vnd.hydrostatix.sof-data,sfd-hdstx" +
                    "\n" +
                    "application/vnd.hzn-3d-crossword,x3d" +
                    "\n" +
                    "application/vnd.ibm.minipay,mpy" +
                    "\n" +
                    "application/vnd.ibm.rights-management,irm" +
                    "\n" +
                    "application/vnd.ibm.secure-container,sc" +
                    "\n" +
                    "application/vnd.iccprofile,icc" +
                    "\n" +
                    "application/vnd.igloader,igl" +
                    "\n" +
                    "application/vnd.immervision-ivp,ivp" +
                    "\n" +
                    "application/vnd.immervision-ivu,ivu" +
                    "\n" +
                    "application/vnd.insors.igm,igm" +
                    "\n" +
                    "application/vnd.intercon.formnet,xpw" +
                    "\n" +
                    "application/vnd.intergeo,i2g" +
                    "\n" +
                    "application/vnd.intu.qbo,qbo" +
                    "\n" +
                    "application/vnd.intu.qfx,qfx" +
                    "\n" +
                    "application/vnd.ipunplugged.rcprofile,rcprofile" +
                    "\n" +
                    "application/vnd.irepository.package+xml,irp" +
                    "\n" +
                    "application/vnd.is-xpr,xpr" +
                    "\n" +
                    "application/vnd.isac.fcs,fcs" +
                    "\n" +
                    "application/vnd.jam,jam" +
                    "\n" +
                    "application/vnd.jcp.javame.midlet-rms,rms" +
                    "\n" +
                    "application/vnd.jisp,jisp" +
                    "\n" +
                    "application/vnd.joost.joda-archive,joda" +
                    "\n" +
                    "application/vnd.kahootz,ktz" +
                    "\n" +
                    "application/vnd.kde.karbon,karbon" +
                    "\n" +
                    "application/vnd.kde.kchart,chrt" +
                    "\n" +
                    "application/vnd.kde.kformula,kfo" +
                    "\n" +
                    "application/vnd.kde.kivio,flw" +
                    "\n" +
                    "application/vnd.kde.kontour,kon" +
                    "\n" +
                    "application/vnd.kde.kpresenter,kpr" +
                    "\n" +
                    "application/vnd.kde.kspread,ksp" +
                    "\n" +
                    "application/vnd.kde.kword,kwd" +
                    "\n" +
                    "application/vnd.kenameaapp,htke" +
                    "\n" +
                    "application/vnd.kidspiration,kia" +
                    "\n" +
                    "application/vnd.kinar,kne" +
                    "\n" +
                    "application/vnd.koan,skp" +
                    "\n" +
                    "application/vnd.kodak-descriptor,sse" +
                    "\n" +
                    "application/vnd.las.las+xml,lasxml" +
                    "\n" +
                    "application/vnd.llamagraphics.life-balance.desktop,lbd" +
                    "\n" +
                    "application/vnd.llamagraphics.life-balance.exchange+xml,lbe" +
                    "\n" +
                    "application/vnd.lotus-1-2-3,123" +
                    "\n" +
                    "application/vnd.lotus-approach,apr" +
                    "\n" +
                    "application/vnd.lotus-freelance,pre" +
                    "\n" +
                    "application/vnd.lotus-notes,nsf" +
                    "\n" +
                    "application/vnd.lotus-organizer,org" +
                    "\n" +
                    "application/vnd.lotus-screencam,scm" +
                    "\n" +
                    "application/vnd.lotus-wordpro,lwp" +
                    "\n" +
                    "application/vnd.macports.portpkg,portpkg" +
                    "\n" +
                    "application/vnd.mcd,mcd" +
                    "\n" +
                    "application/vnd.medcalcdata,mc1" +
                    "\n" +
                    "application/vnd.mediastation.cdkey,cdkey" +
                    "\n" +
                    "application/vnd.mfer,mwf" +
                    "\n" +
                    "application/vnd.mfmp,mfm" +
                    "\n" +
                    "application/vnd.micrografx.flo,flo" +
                    "\n" +
                    "application/vnd.micrografx.igx,igx" +
                    "\n" +
                    "application/vnd.mif,mif" +
                    "\n" +
                    "application/vnd.mobius.daf,daf" +
                    "\n" +
                    "application/vnd.mobius.dis,dis" +
                    "\n" +
                    "application/vnd.mobius.mbk,mbk" +
                    "\n" +
                    "application/vnd.mobius.mqy,mqy" +
                    "\n" +
                    "application/vnd.mobius.msl,msl" +
                    "\n" +
                    "application/vnd.mobius.plc,plc" +
                    "\n" +
                    "application/vnd.mobius.txf,txf" +
                    "\n" +
                    "application/vnd.mophun.application,mpn" +
                    "\n" +
                    "application/vnd.mophun.certificate,mpc" +
                    "\n" +
                    "application/vnd.mozilla.xul+xml,xul" +
                    "\n" +
                    "application/vnd.ms-artgalry,cil" +
                    "\n" +
                    "application/vnd.ms-cab-compressed,cab" +
                    "\n" +
                    "application/vnd.ms-excel,xlb xlc xll xlm xls xlw" +
                    "\n" +
                    "application/vnd.ms-excel.addin.macroenabled.12,xlam" +
                    "\n" +
                    "application/vnd.ms-excel.sheet.binary.macroenabled.12,xlsb" +
                    "\n" +
                    "application/vnd.ms-excel.sheet.macroenabled.12,xlsm" +
                    "\n" +
                    "application/vnd.ms-excel.template.macroenabled.12,xltm" +
                    "\n" +
                    "application/vnd.ms-fontobject,eot" +
                    "\n" +
                    "application/vnd.ms-htmlhelp,chm" +
                    "\n" +
                    "application/vnd.ms-ims,ims" +
                    "\n" +
                    "application/vnd.ms-lrm,lrm" +
                    "\n" +
                    "application/vnd.ms-officetheme,thmx" +
                    "\n" +
                    "application/vnd.ms-outlook,msg" +
                    "\n" +
                    "application/vnd.ms-pki.certstore,sst" +
                    "\n" +
                    "application/vnd.ms-pki.pko,pko" +
                    "\n" +
                    "application/vnd.ms-pki.seccat,cat" +
                    "\n" +
                    "application/vnd.ms-pki.stl,stl" +
                    "\n" +
                    "application/vnd.ms-powerpoint,pot ppa pps ppt pwz" +
                    "\n" +
                    "application/vnd.ms-powerpoint.addin.macroenabled.12,ppam" +
                    "\n" +
                    "application/vnd.ms-powerpoint.presentation.macroenabled.12,pptm" +
                    "\n" +
                    "application/vnd.ms-powerpoint.slide.macroenabled.12,sldm" +
                    "\n" +
                    "application/vnd.ms-powerpoint.slideshow.macroenabled.12,ppsm" +
                    "\n" +
                    "application/vnd.ms-powerpoint.template.macroenabled.12,potm" +
                    "\n" +
                    "application/vnd.ms-project,mpp" +
                    "\n" +
                    "application/vnd.ms-word.document.macroenabled.12,docm" +
                    "\n" +
                    "application/vnd.ms-word.template.macroenabled.12,dotm" +
                    "\n" +
                    "application/vnd.ms-works,wps" +
                    "\n" +
                    "application/vnd.ms-wpl,wpl" +
                    "\n" +
                    "application/vnd.ms-xpsdocument,xps" +
                    "\n" +
                    "application/vnd.mseq,mseq" +
                    "\n" +
                    "application/vnd.musician,mus" +
                    "\n" +
                    "application/vnd.muvee.style,msty" +
                    "\n" +
                    "application/vnd.neurolanguage.nlu,nlu" +
                    "\n" +
                    "application/vnd.noblenet-directory,nnd" +
                    "\n" +
                    "application/vnd.noblenet-sealer,nns" +
                    "\n" +
                    "application/vnd.noblenet-web,nnw" +
                    "\n" +
                    "application/vnd.nokia.configuration-message,ncm" +
                    "\n" +
                    "application/vnd.nokia.n-gage.data,ngdat" +
                    "\n" +
                    "application/vnd.nokia.radio-preset,rpst" +
                    "\n" +
                    "application/vnd.nokia.radio-presets,rpss" +
                    "\n" +
                    "application/vnd.nokia.ringing-tone,rng" +
                    "\n" +
                    "application/vnd.novadigm.edm,edm" +
                    "\n" +
                    "application/vnd.novadigm.edx,edx" +
                    "\n" +
                    "application/vnd.novadigm.ext,ext" +
                    "\n" +
                    "application/vnd.oasis.opendocument.chart,odc" +
                    "\n" +
                    "application/vnd.oasis.opendocument.chart-template,otc" +
                    "\n" +
                    "application/vnd.oasis.opendocument.formula,odf" +
                    "\n" +
                    "application/vnd.oasis.opendocument.formula-template,odft" +
                    "\n" +
                    "application/vnd.oasis.opendocument.graphics,odg" +
                    "\n" +
                    "application/vnd.oasis.opendocument.graphics-template,otg" +
                    "\n" +
                    "application/vnd.oasis.opendocument.image,odi" +
                    "\n" +
                    "application/vnd.oasis.opendocument.image-template,oti" +
                    "\n" +
                    "application/vnd.oasis.opendocument.presentation,odp" +
                    "\n" +
                    "application/vnd.oasis.opendocument.presentation-template,otp" +
                    "\n" +
                    "application/vnd.oasis.opendocument.spreadsheet,ods" +
                    "\n" +
                    "application/vnd.oasis.opendocument.spreadsheet-template,ots" +
                    "\n" +
                    "application/vnd.oasis.opendocument.text,odt" +
                    "\n" +
                    "application/vnd.oasis.opendocument.text-master,odm" +
                    "\n" +
                    "application/vnd.oasis.opendocument.text-template,ott" +
                    "\n" +
                    "application/vnd.oasis.opendocument.text-web,oth" +
                    "\n" +
                    "application/vnd.olpc-sugar,xo" +
                    "\n" +
                    "application/vnd.oma.dd2+xml,dd2" +
                    "\n" +
                    "application/vnd.openofficeorg.extension,oxt" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation,pptx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.presentationml.slide,sldx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.presentationml.slideshow,ppsx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.presentationml.template,potx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet,xlsx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.template,xltx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document,docx" +
                    "\n" +
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.template,dotx" +
                    "\n" +
                    "application/vnd.osgeo.mapguide.package,mgp" +
                    "\n" +
                    "application/vnd.osgi.dp,dp" +
                    "\n" +
                    "application/vnd.palm,pdb" +
                    "\n" +
                    "application/vnd.pawaafile,paw" +
                    "\n" +
                    "application/vnd.pg.format,str" +
                    "\n" +
                    "application/vnd.pg.osasli,ei6" +
                    "\n" +
                    "application/vnd.picsel,efif" +
                    "\n" +
                    "application/vnd.pmi.widget,wg" +
                    "\n" +
                    "application/vnd.pocketlearn,plf" +
                    "\n" +
                    "application/vnd.powerbuilder6,pbd" +
                    "\n" +
                    "application/vnd.previewsystems.box,box" +
                    "\n" +
                    "application/vnd.proteus.magazine,mgz" +
                    "\n" +
                    "application/vnd.publishare-delta-tree,qps" +
                    "\n" +
                    "application/vnd.pvi.ptid1,ptid" +
                    "\n" +
                    "application/vnd.quark.quarkxpress,qxd" +
                    "\n" +
                    "application/vnd.realvnc.bed,bed" +
                    "\n" +
                    "application/vnd.recordare.musicxml+xml,musicxml" +
                    "\n" +
                    "application/vnd.recordare.musicxml,mxl" +
                    "\n" +
                    "application/vnd.rig.cryptonote,cryptonote" +
                    "\n" +
                    "application/vnd.rim.cod,cod" +
                    "\n" +
                    "application/vnd.rn-realmedia,rm" +
                    "\n" +
                    "application/vnd.rn-realplayer,rnx" +
                    "\n" +
                    "application/vnd.route66.link66+xml,link66" +
                    "\n" +
                    "application/vnd.sailingtracker.track,st" +
                    "\n" +
                    "application/vnd.seemail,see" +
                    "\n" +
                    "application/vnd.sema,sema" +
                    "\n" +
                    "application/vnd.semd,semd" +
                    "\n" +
                    "application/vnd.semf,semf" +
                    "\n" +
                    "application/vnd.shana.informed.formdata,ifm" +
                    "\n" +
                    "application/vnd.shana.informed.formtemplate,itp" +
                    "\n" +
                    "application/vnd.shana.informed.interchange,iif" +
                    "\n" +
                    "application/vnd.shana.informed.package,ipk" +
                    "\n" +
                    "application/vnd.simtech-mindmapper,twd" +
                    "\n" +
                    "application/vnd.smaf,mmf" +
                    "\n" +
                    "application/vnd.smart.teacher,teacher" +
                    "\n" +
                    "application/vnd.solent.sdkm+xml,sdkm" +
                    "\n" +
                    "application/vnd.spotfire.dxp,dxp" +
                    "\n" +
                    "application/vnd.spotfire.sfs,sfs" +
                    "\n" +
                    "application/vnd.stardivision.calc,sdc" +
                    "\n" +
                    "application/vnd.stardivision.draw,sda" +
                    "\n" +
                    "application/vnd.stardivision.impress,sdd" +
                    "\n" +
                    "application/vnd.stardivision.math,smf" +
                    "\n" +
                    "application/vnd.stardivision.writer,sdw" +
                    "\n" +
                    "application/vnd.stardivision.writer-global,sgl" +
                    "\n" +
                    "application/vnd.stepmania.stepchart,sm" +
                    "\n" +
                    "application/vnd.sun.xml.calc,sxc" +
                    "\n" +
                    "application/vnd.sun.xml.calc.template,stc" +
                    "\n" +
                    "application/vnd.sun.xml.draw,sxd" +
                    "\n" +
                    "application/vnd.sun.xml.draw.template,std" +
                    "\n" +
                    "application/vnd.sun.xml.impress,sxi" +
                    "\n" +
                    "application/vnd.sun.xml.impress.template,sti" +
                    "\n" +
                    "application/vnd.sun.xml.math,sxm" +
                    "\n" +
                    "application/vnd.sun.xml.writer,sxw" +
                    "\n" +
                    "application/vnd.sun.xml.writer.global,sxg" +
                    "\n" +
                    "application/vnd.sun.xml.writer.template,stw" +
                    "\n" +
                    "application/vnd.sus-calendar,sus" +
                    "\n" +
                    "application/vnd.svd,svd" +
                    "\n" +
                    "application/vnd.symbian.install,sis" +
                    "\n" +
                    "application/vnd.syncml+xml,xsm" +
                    "\n" +
                    "application/vnd.syncml.dm+wbxml,bdm" +
                    "\n" +
                    "application/vnd.syncml.dm+xml,xdm" +
                    "\n" +
                    "application/vnd.tao.intent-module-archive,tao" +
                    "\n" +
                    "application/vnd.tmobile-livetv,tmo" +
                    "\n" +
                    "application/vnd.trid.tpt,tpt" +
                    "\n" +
                    "application/vnd.triscape.mxs,mxs" +
                    "\n" +
                    "application/vnd.trueapp,tra" +
                    "\n" +
                    "application/vnd.ufdl,ufd" +
                    "\n" +
                    "application/vnd.uiq.theme,utz" +
                    "\n" +
                    "application/vnd.umajin,umj" +
                    "\n" +
                    "application/vnd.unity,unityweb" +
                    "\n" +
                    "application/vnd.uoml+xml,uoml" +
                    "\n" +
                    "application/vnd.vcx,vcx" +
                    "\n" +
                    "application/vnd.visio,vsd" +
                    "\n" +
                    "application/vnd.visionary,vis" +
                    "\n" +
                    "application/vnd.vsf,vsf" +
                    "\n" +
                    "application/vnd.wap.wbxml,wbxml" +
                    "\n" +
                    "application/vnd.wap.wmlc,wmlc" +
                    "\n" +
                    "application/vnd.wap.wmlscriptc,wmlsc" +
                    "\n" +
                    "application/vnd.webturbo,wtb" +
                    "\n" +
                    "application/vnd.wolfram.player,nbp" +
                    "\n" +
                    "application/vnd.wordperfect,wpd" +
                    "\n" +
                    "application/vnd.wqd,wqd" +
                    "\n" +
                    "application/vnd.wt.stf,stf" +
                    "\n" +
                    "application/vnd.xara,web xar" +
                    "\n" +
                    "application/vnd.xfdl,xfdl" +
                    "\n" +
                    "application/vnd.yamaha.hv-dic,hvd" +
                    "\n" +
                    "application/vnd.yamaha.hv-script,hvs" +
                    "\n" +
                    "application/vnd.yamaha.hv-voice,hvp" +
                    "\n" +
                    "application/vnd.yamaha.openscoreformat,osf" +
                    "\n" +
                    "application/vnd.yamaha.openscoreformat.osfpvg+xml,osfpvg" +
                    "\n" +
                    "application/vnd.yamaha.smaf-audio,saf" +
                    "\n" +
                    "application/vnd.yamaha.smaf-phrase,spf" +
                    "\n" +
                    "application/vnd.yellowriver-custom-menu,cmp" +
                    "\n" +
                    "application/vnd.zul,zir" +
                    "\n" +
                    "application/vnd.zzazz.deck+xml,zaz" +
                    "\n" +
                    "application/vocaltec-media-desc,vmd" +
                    "\n" +
                    "application/vocaltec-media-file,vmf" +
                    "\n" +
                    "application/voicexml+xml,vxml" +
                    "\n" +
                    "application/wasm,wasm" +
                    "\n" +
                    "application/widget,wgt" +
                    "\n" +
                    "application/winhlp,hlp" +
                    "\n" +
                    "application/wordperfect,wp wp5 wp6 wpd" +
                    "\n" +
                    "application/wordperfect6.0,w60 wp5" +
                    "\n" +
                    "application/wordperfect6.1,w61" +
                    "\n" +
                    "application/wsdl+xml,wsdl" +
                    "\n" +
                    "application/wspolicy+xml,wspolicy" +
                    "\n" +
                    "application/x-123,wk1" +
                    "\n" +
                    "application/x-7z-compressed,7z" +
                    "\n" +
                    "application/x-abiword,abw" +
                    "\n" +
                    "application/x-ace-compressed,ace" +
                    "\n" +
                    "application/x-aim,aim" +
                    "\n" +
                    "application/x-authorware-bin,aab" +
                    "\n" +
                    "application/x-authorware-map,aam" +
                    "\n" +
                    "application/x-authorware-seg,aas" +
                    "\n" +
                    "application/x-bcpio,bcpio" +
                    "\n" +
                    "application/x-binary,bin" +
                    "\n" +
                    "application/x-binhex40,hqx" +
                    "\n" +
                    "application/x-bittorrent,torrent" +
                    "\n" +
                    "application/x-bsh,bsh sh shar" +
                    "\n" +
                    "application/x-bytecode.python,pyc" +
                    "\n" +
                    "application/x-bzip,bz" +
                    "\n" +
                    "application/x-bzip2,boz bz2" +
                    "\n" +
                    "application/x-cdf,cdf" +
                    "\n" +
                    "application/x-cdlink,vcd" +
                    "\n" +
                    "application/x-chat,cha chat" +
                    "\n" +
                    "application/x-chess-pgn,pgn" +
                    "\n" +
                    "application/x-cmu-raster,ras" +
                    "\n" +
                    "application/x-cocoa,cco" +
                    "\n" +
                    "application/x-compactpro,cpt" +
                    "\n" +
                    "application/x-compress,z" +
                    "\n" +
                    "application/zip,zip" +
                    "\n" +
                    "application/x-compressed,gz tgz z zip" +
                    "\n" +
                    "application/x-conference,nsc" +
                    "\n" +
                    "application/x-cpio,cpio" +
                    "\n" +
                    "application/x-cpt,cpt" +
                    "\n" +
                    "application/x-csh,csh" +
                    "\n" +
                    "application/x-debian-package,deb" +
                    "\n" +
                    "application/x-deepv,deepv" +
                    "\n" +
                    "application/x-director,dcr dir dxr" +
                    "\n" +
                    "application/x-doom,wad" +
                    "\n" +
                    "application/x-dtbncx+xml,ncx" +
                    "\n" +
                    "application/x-dtbook+xml,dtb" +
                    "\n" +
                    "application/x-dtbresource+xml,res" +
                    "\n" +
                    "application/x-dvi,dvi" +
                    "\n" +
                    "application/x-elc,elc" +
                    "\n" +
                    "application/x-envoy,env evy" +
                    "\n" +
                    "application/x-esrehber,es" +
                    "\n" +
                    "application/x-excel,xla xlb xlc xld xlk xll xlm xls xlt xlv xlw" +
                    "\n" +
                    "application/x-font-bdf,bdf" +
                    "\n" +
                    "application/x-font-ghostscript,gsf" +
                    "\n" +
                    "application/x-font-linux-psf,psf" +
                    "\n" +
                    "application/x-font-pcf,pcf" +
                    "\n" +
                    "application/x-font-snf,snf" +
                    "\n" +
                    "application/x-font-type1,pfa" +
                    "\n" +
                    "application/x-frame,mif" +
                    "\n" +
                    "application/x-freelance,pre" +
                    "\n" +
                    "application/x-futuresplash,spl" +
                    "\n" +
                    "application/x-gnumeric,gnumeric" +
                    "\n" +
                    "application/x-gsp,gsp" +
                    "\n" +
                    "application/x-gss,gss" +
                    "\n" +
                    "application/x-gtar,gtar" +
                    "\n" +
                    "application/x-gzip,gz gzip" +
                    "\n" +
                    "application/x-hdf,hdf" +
                    "\n" +
                    "application/x-helpfile,help hlp" +
                    "\n" +
                    "application/x-httpd-imap,imap" +
                    "\n" +
                    "application/x-ima,ima" +
                    "\n" +
                    "application/x-internett-signup,ins" +
                    "\n" +
                    "application/x-inventor,iv" +
                    "\n" +
                    "application/x-ip2,ip" +
                    "\n" +
                    "application/x-java-class,class" +
                    "\n" +
                    "application/x-java-commerce,jcm" +
                    "\n" +
                    "application/x-java-jnlp-file,jnlp" +
                    "\n" +
                    "application/x-koan,skd skm skp skt" +
                    "\n" +
                    "application/x-ksh,ksh" +
                    "\n" +
                    "application/x-latex,latex ltx" +
                    "\n" +
                    "application/x-lha,lha" +
                    "\n" +
                    "application/x-lisp,lsp" +
                    "\n" +
                    "application/x-livescreen,ivy" +
                    "\n" +
                    "application/x-lotus,wq1" +
                    "\n" +
                    "application/x-lotusscreencam,scm" +
                    "\n" +
                    "application/x-lzh,lzh" +
                    "\n" +
                    "application/x-lzx,lzx" +
                    "\n" +
                    "application/x-mac-binhex40,hqx" +
                    "\n" +
                    "application/x-macbinary,bin" +
                    "\n" +
                    "application/x-magic-cap-package-1.0,mc$" +
                    "\n" +
                    "application/x-mathcad,mcd" +
                    "\n" +
                    "application/x-meme,mm" +
                    "\n" +
                    "application/x-midi,mid midi" +
                    "\n" +
                    "application/x-mif,mif" +
                    "\n" +
                    "application/x-mix-transfer,nix" +
                    "\n" +
                    "application/x-mobipocket-ebook,prc" +
                    "\n" +
                    "application/x-mplayer2,asx" +
                    "\n" +
                    "application/x-ms-application,application" +
                    "\n" +
                    "application/x-ms-wmd,wmd" +
                    "\n" +
                    "application/x-ms-wmz,wmz" +
                    "\n" +
                    "application/x-ms-xbap,xbap" +
                    "\n" +
                    "application/x-msaccess,mdb" +
                    "\n" +
                    "application/x-msbinder,obd" +
                    "\n" +
                    "application/x-mscardfile,crd" +
                    "\n" +
                    "application/x-msclip,clp" +
                    "\n" +
                    "application/x-msdownload,exe" +
                    "\n" +
                    "application/x-msexcel,xla xls xlw" +
                    "\n" +
                    "application/x-msmediaview,mvb" +
                    "\n" +
                    "application/x-msmetafile,wmf" +
                    "\n" +
                    "application/x-msmoney,mny" +
                    "\n" +
                    "application/x-mspowerpoint,ppt" +
                    "\n" +
                    "application/x-mspublisher,pub" +
                    "\n" +
                    "application/x-msschedule,scd" +
                    "\n" +
                    "application/x-msterminal,trm" +
                    "\n" +
                    "application/x-mswrite,wri" +
                    "\n" +
                    "application/x-navi-animation,ani" +
                    "\n" +
                    "application/x-navidoc,nvd" +
                    "\n" +
                    "application/x-navimap,map" +
                    "\n" +
                    "application/x-navistyle,stl" +
                    "\n" +
                    "application/x-netcdf,cdf nc" +
                    "\n" +
                    "application/x-newton-compatible-pkg,pkg" +
                    "\n" +
                    "application/x-nokia-9000-communicator-add-on-software,aos" +
                    "\n" +
                    "application/x-omc,omc" +
                    "\n" +
                    "application/x-omcdatamaker,omcd" +
                    "\n" +
                    "application/x-omcregerator,omcr" +
                    "\n" +
                    "application/x-pagemaker,pm4 pm5" +
                    "\n" +
                    "application/x-pcl,pcl" +
                    "\n" +
                    "application/x-pem-file,pem" +
                    "\n" +
                    "application/x-pixclscript,plx" +
                    "\n" +
                    "application/x-pkcs12,pfx" +
                    "\n" +
                    "application/x-pkcs7-certificates,p7b spc" +
                    "\n" +
                    "application/x-pkcs7-certreqresp,p7r" +
                    "\n" +
                    "application/x-pkcs7-signature,p7a" +
                    "\n" +
                    "application/x-portable-anymap,pnm" +
                    "\n" +
                    "application/x-project,mpc mpt mpv mpx" +
                    "\n" +
                    "application/x-qpro,wb1" +
                    "\n" +
                    "application/x-rar-compressed,rar" +
                    "\n" +
                    "application/x-sdp,sdp" +
                    "\n" +
                    "application/x-sea,sea" +
                    "\n" +
                    "application/x-seelogo,sl" +
                    "\n" +
                    "application/x-sh,sh" +
                    "\n" +
                    "application/x-shar,sh shar" +
                    "\n" +
                    "application/x-shockwave-flash,swf" +
                    "\n" +
                    "application/x-silverlight-app,xap" +
                    "\n" +
                    "application/x-sit,sit" +
                    "\n" +
                    "application/x-sprite,spr sprite" +
                    "\n" +
                    "application/x-stuffit,sit" +
                    "\n" +
                    "application/x-stuffitx,sitx" +
                    "\n" +
                    "application/x-sv4cpio,sv4cpio" +
                    "\n" +
                    "application/x-sv4crc,sv4crc" +
                    "\n" +
                    "application/x-tar,tar" +
                    "\n" +
                    "application/x-tbook,sbk tbk" +
                    "\n" +
                    "application/x-tcl,tcl" +
                    "\n" +
                    "application/x-tex,tex" +
                    "\n" +
                    "application/x-tex-tfm,tfm" +
                    "\n" +
                    "application/x-texinfo,texi texinfo" +
                    "\n" +
                    "application/x-troff,roff t tr" +
                    "\n" +
                    "application/x-troff-man,man" +
                    "\n" +
                    "application/x-troff-me,me" +
                    "\n" +
                    "application/x-troff-ms,ms" +
                    "\n" +
                    "application/x-ustar,ustar" +
                    "\n" +
                    "application/x-visio,vsd vst vsw" +
                    "\n" +
                    "application/x-vnd.audioexplosion.mzz,mzz" +
                    "\n" +
                    "application/x-vnd.ls-xpix,xpix" +
                    "\n" +
                    "application/x-vrml,vrml" +
                    "\n" +
                    "application/x-wais-source,src wsrc" +
                    "\n" +
                    "application/x-winhelp,hlp" +
                    "\n" +
                    "application/x-wintalk,wtk" +
                    "\n" +
                    "application/x-world,svr wrl" +
                    "\n" +
                    "application/x-wpwin,wpd" +
                    "\n" +
                    "application/x-wri,wri" +
                    "\n" +
                    "application/x-x509-ca-cert,crt der" +
                    "\n" +
                    "application/x-x509-user-cert,crt" +
                    "\n" +
                    "application/x-xfig,fig" +
                    "\n" +
                    "application/x-xpinstall,xpi" +
                    "\n" +
                    "application/x-xz,xz" +
                    "\n" +
                    "application/x-zip-compressed,zip" +
                    "\n" +
                    "application/xcap-diff+xml,xdf" +
                    "\n" +
                    "application/xenc+xml,xenc" +
                    "\n" +
                    "application/xhtml+xml,xhtml" +
                    "\n" +
                    "application/xml,xml" +
                    "\n" +
                    "application/xml-dtd,dtd" +
                    "\n" +
                    "application/xop+xml,xop" +
                    "\n" +
                    "application/xslt+xml,xslt" +
                    "\n" +
                    "application/xspf+xml,xspf" +
                    "\n" +
                    "application/xv+xml,mxml" +
                    "\n" +
                    "application/yang,yang" +
                    "\n" +
                    "application/yaml,yaml" +
                    "\n" +
                    "application/x-yaml,yaml" +
                    "\n" +
                    "application/yin+xml,yin" +
                    "\n" +
                    "application/zip,war" +
                    "\n" +
                    "audio/aac,aac" +
                    "\n" +
                    "audio/adpcm,adp" +
                    "\n" +
                    "audio/aiff,aif aifc aiff" +
                    "\n" +
                    "audio/basic,au snd" +
                    "\n" +
                    "audio/it,it" +
                    "\n" +
                    "audio/make,funk my pfunk" +
                    "\n" +
                    "audio/make.my.funk,pfunk" +
                    "\n" +
                    "audio/mid,rmi" +
                    "\n" +
                    "audio/midi,kar mid midi" +
                    "\n" +
                    "audio/mod,mod" +
                    "\n" +
                    "audio/mp4,m4a mp4a" +
                    "\n" +
                    "audio/mpeg,m2a mp2 mp3 mpa mpga" +
                    "\n" +
                    "audio/mpeg3,mp3" +
                    "\n" +
                    "audio/nspaudio,la lma" +
                    "\n" +
                    "audio/ogg,oga ogg" +
                    "\n" +
                    "audio/s3m,s3m" +
                    "\n" +
                    "audio/tsp-audio,tsi" +
                    "\n" +
                    "audio/tsplayer,tsp" +
                    "\n" +
                    "audio/vnd.dece.audio,uva" +
                    "\n" +
                    "audio/vnd.digital-winds,eol" +
                    "\n" +
                    "audio/vnd.dra,dra" +
                    "\n" +
                    "audio/vnd.dts,dts" +
                    "\n" +
                    "audio/vnd.dts.hd,dtshd" +
                    "\n" +
                    "audio/vnd.lucent.voice,lvp" +
                    "\n" +
                    "audio/vnd.ms-playready.media.pya,pya" +
                    "\n" +
                    "audio/vnd.nuera.ecelp4800,ecelp4800" +
                    "\n" +
                    "audio/vnd.nuera.ecelp7470,ecelp7470" +
                    "\n" +
                    "audio/vnd.nuera.ecelp9600,ecelp9600" +
                    "\n" +
                    "audio/vnd.qcelp,qcp" +
                    "\n" +
                    "audio/vnd.rip,rip" +
                    "\n" +
                    "audio/voc,voc" +
                    "\n" +
                    "audio/voxware,vox" +
                    "\n" +
                    "audio/wav,wav" +
                    "\n" +
                    "audio/webm,weba" +
                    "\n" +
                    "audio/x-adpcm,snd" +
                    "\n" +
                    "audio/x-au,au" +
                    "\n" +
                    "audio/x-gsm,gsd gsm" +
                    "\n" +
                    "audio/x-jam,jam" +
                    "\n" +
                    "audio/x-liveaudio,lam" +
                    "\n" +
                    "audio/x-matroska,mka" +
                    "\n" +
                    "audio/x-mid,mid midi" +
                    "\n" +
                    "audio/x-midi,midi" +
                    "\n" +
                    "audio/x-mod,mod" +
                    "\n" +
                    "audio/x-mpeg,mp2" +
                    "\n" +
                    "audio/x-mpegurl,m3u" +
                    "\n" +
                    "audio/x-ms-wax,wax" +
                    "\n" +
                    "audio/x-ms-wma,wma" +
                    "\n" +
                    "audio/x-nspaudio,la lma" +
                    "\n" +
                    "audio/x-pn-realaudio,ra ram rm rmm rmp" +
                    "\n" +
                    "audio/x-pn-realaudio-plugin,ra rmp rpm" +
                    "\n" +
                    "application/x-rpm,rpm" +
                    "\n" +
                    "audio/x-psid,sid" +
                    "\n" +
                    "audio/x-realaudio,ra" +
                    "\n" +
                    "audio/x-twinvq,vqf" +
                    "\n" +
                    "audio/x-twinvq-plugin,vqe vql" +
                    "\n" +
                    "audio/x-vnd.audioexplosion.mjuicemediafile,mjf" +
                    "\n" +
                    "audio/x-voc,voc" +
                    "\n" +
                    "audio/xm,xm" +
                    "\n" +
                    "binary/octet-stream,dat" +
                    "\n" +
                    "chemical/x-cdx,cdx" +
                    "\n" +
                    "chemical/x-cif,cif" +
                    "\n" +
                    "chemical/x-cmdf,cmdf" +
                    "\n" +
                    "chemical/x-cml,cml" +
                    "\n" +
                    "chemical/x-csml,csml" +
                    "\n" +
                    "chemical/x-pdb,pdb xyz" +
                    "\n" +
                    "chemical/x-xyz,xyz" +
                    "\n" +
                    "font/collection\t,collection" +
                    "\n" +
                    "font/otf,otf" +
                    "\n" +
                    "font/sfnt,sfnt" +
                    "\n" +
                    "font/ttf,ttf" +
                    "\n" +
                    "font/woff,woff" +
                    "\n" +
                    "font/woff2,woff2" +
                    "\n" +
                    "i-world/i-vrml,ivr" +
                    "\n" +
                    "image/apng,apng" +
                    "\n" +
                    "image/avif,avif avifs" +
                    "\n" +
                    "image/bmp,bm bmp" +
                    "\n" +
                    "image/cgm,cgm" +
                    "\n" +
                    "image/cmu-raster,ras rast" +
                    "\n" +
                    "image/fif,fif" +
                    "\n" +
                    "image/florian,flo turbot" +
                    "\n" +
                    "image/g3fax,g3" +
                    "\n" +
                    "image/gif,gif" +
                    "\n" +
                    "image/heic,heic" +
                    "\n" +
                    "image/heif,heif" +
                    "\n" +
                    "image/ief,ief iefs" +
                    "\n" +
                    "image/jpeg,jfif jfif-tbnl jpe jpeg jpg" +
                    "\n" +
                    "image/jutvision,jut" +
                    "\n" +
                    "image/jxl,jxl" +
                    "\n" +
                    "image/ktx,ktx" +
                    "\n" +
                    "image/naplps,nap naplps" +
                    "\n" +
                    "image/pict,pic pict" +
                    "\n" +
                    "image/pjpeg,jfif" +
                    "\n" +
                    "image/png,png x-png" +
                    "\n" +
                    "image/prs.btif,btif" +
                    "\n" +
                    "image/svg+xml,svg" +
                    "\n" +
                    "image/tiff,tif tiff" +
                    "\n" +
                    "image/vasa,mcf" +
                    "\n" +
                    "image/vnd.adobe.photoshop,psd" +
                    "\n" +
                    "image/vnd.dece.graphic,uvi" +
                    "\n" +
                    "image/vnd.djvu,djvu" +
                    "\n" +
                    "image/vnd.dvb.subtitle,sub" +
                    "\n" +
                    "image/vnd.dwg,dwg dxf svf" +
                    "\n" +
                    "image/vnd.dxf,dxf" +
                    "\n" +
                    "image/vnd.fastbidsheet,fbs" +
                    "\n" +
                    "image/vnd.fpx,fpx" +
                    "\n" +
                    "image/vnd.fst,fst" +
                    "\n" +
                    "image/vnd.fujixerox.edmics-mmr,mmr" +
                    "\n" +
                    "image/vnd.fujixerox.edmics-rlc,rlc" +
                    "\n" +
                    "image/vnd.ms-modi,mdi" +
                    "\n" +
                    "image/vnd.net-fpx,fpx npx" +
                    "\n" +
                    "image/vnd.rn-realflash,rf" +
                    "\n" +
                    "image/vnd.rn-realpix,rp" +
                    "\n" +
                    "image/vnd.wap.wbmp,wbmp" +
                    "\n" +
                    "image/vnd.xiff,xif" +
                    "\n" +
                    "image/webp,webp" +
                    "\n" +
                    "image/x-cmu-raster,ras" +
                    "\n" +
                    "image/x-cmx,cmx" +
                    "\n" +
                    "image/x-dwg,dwg dxf svf" +
                    "\n" +
                    "image/x-freehand,fh" +
                    "\n" +
                    "image/x-icon,ico" +
                    "\n" +
                    "image/x-jg,art" +
                    "\n" +
                    "image/x-jps,jps" +
                    "\n" +
                    "image/x-niff,nif niff" +
                    "\n" +
                    "image/x-pcx,pcx" +
                    "\n" +
                    "image/x-pict,pct" +
                    "\n" +
                    "image/x-portable-anymap,pnm" +
                    "\n" +
                    "image/x-portable-bitmap,pbm" +
                    "\n" +
                    "image/x-portable-graymap,pgm" +
                    "\n" +
                    "image/x-portable-pixmap,ppm" +
                    "\n" +
                    "image/x-quicktime,qif qti qtif" +
                    "\n" +
                    "image/x-rgb,rgb" +
                    "\n" +
                    "image/x-windows-bmp,bmp" +
                    "\n" +
                    "image/x-xbitmap,xbm" +
                    "\n" +
                    "image/x-xbm,xbm" +
                    "\n" +
                    "image/x-xpixmap,pm xpm" +
                    "\n" +
                    "image/x-xwd,xwd" +
                    "\n" +
                    "image/x-xwindowdump,xwd" +
                    "\n" +
                    "image/xbm,xbm" +
                    "\n" +
                    "image/xpm,xpm" +
                    "\n" +
                    "message/rfc822,eml mht mhtml mime" +
                    "\n" +
                    "model/iges,iges igs" +
                    "\n" +
                    "model/mesh,msh" +
                    "\n" +
                    "model/vnd.collada+xml,dae" +
                    "\n" +
                    "model/vnd.dwf,dwf" +
                    "\n" +
                    "model/vnd.gdl,gdl" +
                    "\n" +
                    "model/vnd.gtw,gtw" +
                    "\n" +
                    "model/vnd.mts,mts" +
                    "\n" +
                    "model/vnd.vtu,vtu" +
                    "\n" +
                    "model/vrml,vrml wrl wrz" +
                    "\n" +
                    "model/x-pov,pov" +
                    "\n" +
                    "multipart/x-gzip,gzip" +
                    "\n" +
                    "multipart/x-ustar,ustar" +
                    "\n" +
                    "multipart/x-zip,zip" +
                    "\n" +
                    "music/crescendo,mid midi" +
                    "\n" +
                    "music/x-karaoke,kar" +
                    "\n" +
                    "paleovu/x-pv,pvu" +
                    "\n" +
                    "text/asp,asp" +
                    "\n" +
                    "text/calendar,ics" +
                    "\n" +
                    "text/css,css" +
                    "\n" +
                    "text/csv,csv" +
                    "\n" +
                    "text/html,acgi htm html htmls htx shtml" +
                    "\n" +
                    "text/javascript,js mjs" +
                    "\n" +
                    "text/mcf,mcf" +
                    "\n" +
                    "text/n3,n3" +
                    "\n" +
                    "text/pascal,pas" +
                    "\n" +
                    "text/plain,c c++ cc com conf cxx def f f90 for g h hh idc jav java list log lst m mar pl sdml text txt" +
                    "\n" +
                    "text/plain-bas,par" +
                    "\n" +
                    "text/prs.lines.tag,dsc" +
                    "\n" +
                    "text/richtext,rt rtx" +
                    "\n" +
                    "text/rtf,rtf" +
                    "\n" +
                    "text/scriplet,wsc" +
                    "\n" +
                    "text/sgml,sgm sgml" +
                    "\n" +
                    "text/srt,srt" +
                    "\n" +
                    "text/tab-separated-values,tsv" +
                    "\n" +
                    "text/troff,t" +
                    "\n" +
                    "text/turtle,ttl" +
                    "\n" +
                    "text/uri-list,uni unis uri uris" +
                    "\n" +
                    "text/vnd.abc,abc" +
                    "\n" +
                    "text/vnd.curl,curl" +
                    "\n" +
                    "text/vnd.curl.dcurl,dcurl" +
                    "\n" +
                    "text/vnd.curl.mcurl,mcurl" +
                    "\n" +
                    "text/vnd.curl.scurl,scurl" +
                    "\n" +
                    "text/vnd.fly,fly" +
                    "\n" +
                    "text/vnd.fmi.flexstor,flx" +
                    "\n" +
                    "text/vnd.graphviz,gv" +
                    "\n" +
                    "text/vnd.in3d.3dml,3dml" +
                    "\n" +
                    "text/vnd.in3d.spot,spot" +
                    "\n" +
                    "text/vnd.rn-realtext,rt" +
                    "\n" +
                    "text/vnd.sun.j2me.app-descriptor,jad" +
                    "\n" +
                    "text/vnd.wap.wml,wml" +
                    "\n" +
                    "text/vnd.wap.wmlscript,wmls" +
                    "\n" +
                    "text/vtt,vtt" +
                    "\n" +
                    "text/webviewhtml,htt" +
                    "\n" +
                    "text/x-asm,asm s" +
                    "\n" +
                    "text/x-audiosoft-intra,aip" +
                    "\n" +
                    "text/x-c,c cc cpp" +
                    "\n" +
                    "text/x-component,htc" +
                    "\n" +
                    "text/x-fortran,f f77 f90 for" +
                    "\n" +
                    "text/x-h,h hh" +
                    "\n" +
                    "text/x-java-source,jav java" +
                    "\n" +
                    "text/x-la-asf,lsx" +
                    "\n" +
                    "text/x-m,m" +
                    "\n" +
                    "text/x-pascal,p" +
                    "\n" +
                    "text/x-script,hlb" +
                    "\n" +
                    "text/x-script.csh,csh" +
                    "\n" +
                    "text/x-script.elisp,el" +
                    "\n" +
                    "text/x-script.guile,scm" +
                    "\n" +
                    "text/x-script.ksh,ksh" +
                    "\n" +
                    "text/x-script.lisp,lsp" +
                    "\n" +
                    "text/x-script.perl,pl" +
                    "\n" +
                    "text/x-script.perl-module,pm" +
                    "\n" +
                    "text/x-script.python,py" +
                    "\n" +
                    "text/x-script.rexx,rexx" +
                    "\n" +
                    "text/x-script.scheme,scm" +
                    "\n" +
                    "text/x-script.sh,sh" +
                    "\n" +
                    "text/x-script.tcl,tcl" +
                    "\n" +
                    "text/x-script.tcsh,tcsh" +
                    "\n" +
                    "text/x-script.zsh,zsh" +
                    "\n" +
                    "text/x-server-parsed-html,shtml ssi" +
                    "\n" +
                    "text/x-setext,etx" +
                    "\n" +
                    "text/x-sgml,sgm sgml" +
                    "\n" +
                    "text/x-speech,spc talk" +
                    "\n" +
                    "text/x-uil,uil" +
                    "\n" +
                    "text/x-uuencode,uu uue" +
                    "\n" +
                    "text/x-vcalendar,vcs" +
                    "\n" +
                    "text/x-vcard,vcf" +
                    "\n" +
                    "text/xml,xml" +
                    "\n" +
                    "text/yaml,yaml" +
                    "\n" +
                    "text/x-yaml,yaml" +
                    "\n" +
                    "video/3gpp,3gp" +
                    "\n" +
                    "video/3gpp2,3g2" +
                    "\n" +
                    "video/animaflex,afl" +
                    "\n" +
                    "video/avi,avi" +
                    "\n" +
                    "video/avs-video,avs" +
                    "\n" +
                    "video/dl,dl" +
                    "\n" +
                    "video/dvd,vob" +
                    "\n" +
                    "video/fli,fli" +
                    "\n" +
                    "video/gl,gl" +
                    "\n" +
                    "video/h261,h261" +
                    "\n" +
                    "video/h263,h263" +
                    "\n" +
                    "video/h264,h264" +
                    "\n" +
                    "video/jpeg,jpgv" +
                    "\n" +
                    "video/jpm,jpm" +
                    "\n" +
                    "video/mj2,mj2" +
                    "\n" +
                    "video/mp4,m4v mp4" +
                    "\n" +
                    "application/mp4,mp4s" +
                    "\n" +
                    "video/mpeg,m1v m2v mp2 mpe mpeg mpg" +
                    "\n" +
                    "video/msvideo,avi" +
                    "\n" +
                    "video/ogg,ogv" +
                    "\n" +
                    "video/quicktime,moov mov qt" +
                    "\n" +
                    "video/vdo,vdo" +
                    "\n" +
                    "video/vivo,viv vivo" +
                    "\n" +
                    "video/vnd.dece.hd,uvh" +
                    "\n" +
                    "video/vnd.dece.mobile,uvm" +
                    "\n" +
                    "video/vnd.dece.pd,uvp" +
                    "\n" +
                    "video/vnd.dece.sd,uvs" +
                    "\n" +
                    "video/vnd.dece.video,uvv" +
                    "\n" +
                    "video/vnd.fvt,fvt" +
                    "\n" +
                    "video/vnd.mpegurl,mxu" +
                    "\n" +
                    "video/vnd.ms-playready.media.pyv,pyv" +
                    "\n" +
                    "video/vnd.rn-realvideo,rv" +
                    "\n" +
                    "video/vnd.uvvu.mp4,uvu" +
                    "\n" +
                    "video/vnd.vivo,viv vivo" +
                    "\n" +
                    "video/vosaic,vos" +
                    "\n" +
                    "video/webm,webm" +
                    "\n" +
                    "video/x-amt-demorun,xdr" +
                    "\n" +
                    "video/x-amt-showrun,xsr" +
                    "\n" +
                    "video/x-atomic3d-feature,fmf" +
                    "\n" +
                    "video/x-dl,dl" +
                    "\n" +
                    "video/x-dv,dif dv" +
                    "\n" +
                    "video/x-f4v,f4v" +
                    "\n" +
                    "video/x-fli,fli" +
                    "\n" +
                    "video/x-flv,flv" +
                    "\n" +
                    "video/x-gl,gl" +
                    "\n" +
                    "video/x-isvideo,isu" +
                    "\n" +
                    "video/x-matroska,mkv" +
                    "\n" +
                    "video/x-motion-jpeg,mjpg" +
                    "\n" +
                    "video/x-mpeg,mp2" +
                    "\n" +
                    "video/x-mpeq2a,mp2" +
                    "\n" +
                    "video/x-ms-asf,asf asx" +
                    "\n" +
                    "video/x-ms-asf-plugin,asx" +
                    "\n" +
                    "video/x-ms-wm,wm" +
                    "\n" +
                    "video/x-ms-wmv,wmv" +
                    "\n" +
                    "video/x-ms-wmx,wmx" +
                    "\n" +
                    "video/x-ms-wvx,wvx" +
                    "\n" +
                    "video/x-msvideo,avi" +
                    "\n" +
                    "video/x-qtc,qtc" +
                    "\n" +
                    "video/x-scm,scm" +
                    "\n" +
                    "video/x-sgi-movie,movie mv" +
                    "\n" +
                    "windows/metafile,wmf" +
                    "\n" +
                    "www/mime,mime" +
                    "\n" +
                    "x-conference/x-cooltalk,ice" +
                    "\n" +
                    "x-music/x-midi,mid midi" +
                    "\n" +
                    "x-world/x-3dmf,3dm 3dmf qd3 qd3d" +
                    "\n" +
                    "x-world/x-svr,svr" +
                    "\n" +
                    "x-world/x-vrml,vrml wrl wrz" +
                    "\n" +
                    "x-world/x-vrt,vrt" +
                    "\n" +
                    "xgl/drawing,xgz" +
                    "\n" +
                    "xgl/movie,xmz" +
                    "\n" +
                    "# Deprecated media types" +
                    "\n" +
                    "application/ecmascript,es" +
                    "\n" +
                    "application/javascript,js" +
                    "\n" +
                    "application/smil,smi sml" +
                    "\n" +
                    "application/vnd.frogans.fnc,fnc" +
                    "\n" +
                    "application/vnd.frogans.ltf,ltf" +
                    "\n" +
                    "application/vnd.ibm.modcap,afp" +
                    "\n" +
                    "application/vnd.nokia.n-gage.symbian.install,n-gage" +
                    "\n" +
                    "application/vnd.oasis.opendocument.database,odb" +
                    "\n").lines().forEach { line ->
                val trimmed = line.trim()
                // The table string starts and ends with a newline, so lines() yields an empty
                // first and last entry. Those entries, and the "# Deprecated media types" heading,
                // are skipped here. The test runs on the trimmed line, so a line holding only
                // spaces also counts as empty. return@forEach leaves only the current lambda call
                // and acts like continue, so the entries listed after the heading are still parsed
                // and added as usual.
                if (trimmed.isEmpty() || trimmed.startsWith("#")) return@forEach
                // limit = 2 splits at the first comma only, so everything after it, spaces
                // included, stays together as one extension string. For "text/html,acgi htm html
                // htmls htx shtml" the parts are "text/html" and "acgi htm html htmls htx shtml".
                // A comma later in the line would remain inside the second part instead of
                // producing a third element.
                val parts = trimmed.split(",", limit = 2)
                // The text before the first comma becomes the media type for every extension on
                // the same line.
                val mimeType = parts[0]
                // Every line that passes the skip test must contain a comma. Without one, split
                // returns a single element, and reading parts[1] throws IndexOutOfBoundsException.
                // That exception is not caught here, so it escapes invoke and aborts the whole
                // table build instead of dropping just that line.
                val extensions = parts[1]
                // parseContentType runs once per line, not once per extension, so all extensions
                // on a line share one parsed value. For "image/jpeg,jfif jfif-tbnl jpe jpeg jpg",
                // one parse result is paired with five extensions. The try/catch converts any
                // parser failure into a single exception type that names the text it failed on.
                val contentType = try {
                    // The string is passed exactly as split produced it. Only the line as a whole
                    // was trimmed, so the parser sees the same characters that appear before the
                    // comma in the table.
                    parseContentType(mimeType)
                } catch (e: Throwable) {
                    // The original failure is kept as the cause, and the message carries the raw
                    // text, for instance "Failed to parse application/json" if that entry were
                    // rejected. Throwable is caught, so Errors raised by the parser are wrapped as
                    // well as exceptions. The rethrow also ends the forEach, so this branch never
                    // returns a partly built list.
                    throw IllegalArgumentException("Failed to parse $mimeType", e)
                }
                // Splits the extension string on single spaces and appends one pair per piece,
                // extension first and the shared parsed type second. Applied to the ArrayList, +=
                // appends the whole sequence in order. Tracing "audio/mpeg,m2a mp2 mp3 mpa mpga"
                // adds five pairs, from (m2a, audio/mpeg) through (mpga, audio/mpeg). The
                // per-piece trim strips surrounding whitespace but never removes a piece, so each
                // line adds exactly as many pairs as its space-separated pieces.
                result += extensions.splitToSequence(" ")
                    .map { it.trim() }
                    .map { it to contentType }
            }
            // The ArrayList itself is returned behind Any. It is rebuilt on every call, so a
            // caller that modifies it changes only its own copy, and every invocation pays the
            // full cost of parsing the table again.
            result
        }

        // Index 2 yields a collection serializer over form entity attribute models.
        2 -> {
            // The second argument to CollectionSerializer is the literal 0 here and in every other
            // CollectionSerializer branch. Indices 9 and 10 use exactly the same construction,
            // FormEntityAttributeModelSerializer with 0, so those three indices differ only in the
            // index used to reach them. Each call still constructs its own serializer object.
            CollectionSerializer(FormEntityAttributeModelSerializer, 0)
        }

        // Indices 3, 4 and 5 return the serializer() of SerialListEntry, SerialBundle and
        // SerialBundleEntry respectively. They are returned directly, with no CollectionSerializer
        // wrapping and no extra argument.
        3 -> SerialListEntry.serializer()
        // Returns SerialBundle's serializer() unchanged. It is the middle entry of the three
        // direct serializer() branches.
        4 -> SerialBundle.serializer()
        // Returns SerialBundleEntry's serializer() unchanged. Neither this branch nor the two
        // before it passes the literal 0 used by the CollectionSerializer branches.
        5 -> SerialBundleEntry.serializer()
        // Index 6 has the same structure as index 2 but wraps the file-model serializer instead of
        // the attribute-model one.
        6 -> {
            // FormEntityFileModelSerializer is passed as the element serializer, together with the
            // same literal 0 used by the other CollectionSerializer branches.
            CollectionSerializer(FormEntityFileModelSerializer, 0)
        }

        // Index 7 follows the same CollectionSerializer pattern with the badge-model serializer.
        7 -> {
            // BadgeModelSerializer is the element serializer, and the second argument is again 0.
            CollectionSerializer(BadgeModelSerializer, 0)
        }

        // Index 8 follows the same CollectionSerializer pattern with BaseEnumTypeSerializer.
        8 -> {
            // BaseEnumTypeSerializer is the element serializer, with 0 as the second argument, as
            // in the other collection branches.
            CollectionSerializer(BaseEnumTypeSerializer, 0)
        }

        // Index 9 repeats the construction used at index 2.
        9 -> {
            // Same arguments as index 2 and index 10. An edit to one of these three branches does
            // not carry over to the other two, so keep them in step if they are meant to match.
            CollectionSerializer(FormEntityAttributeModelSerializer, 0)
        }

        // Index 10 is the third branch with this identical construction.
        10 -> {
            // Produces a new CollectionSerializer over FormEntityAttributeModelSerializer with 0,
            // the same as indices 2 and 9.
            CollectionSerializer(FormEntityAttributeModelSerializer, 0)
        }

        // Index 11 assembles an ordered list of camera stream variants. It starts with two
        // single-stream variants built by hand, then appends, whole, the lists returned by nine
        // buildSessionConfigs calls. The list is returned exactly as built, so its order is the
        // order of the add and addAll calls below.
        11 -> {
            // The list's element type is VariantBuilder. Every addAll below therefore relies on
            // buildSessionConfigs returning a collection of VariantBuilder.
            val configs = mutableListOf<VariantBuilder>()
            // The default use case is read once and reused for both hand-built variants in this
            // branch. The buildSessionConfigs calls below take only two resolution levels and no
            // use case, so this value does not reach them from here.
            val useCase = StreamUseCases.defaultUseCase

            // This variant gets exactly one addStreamConfig call, so it holds a single PRIV
            // surface at the 1080p 16:9 level with the default use case.
            val fullHd = VariantBuilder()
            // SurfaceConfigs.create receives format, resolution level and use case in that order.
            // The 720p variant below passes the same three kinds of argument and changes only the
            // level.
            fullHd.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // fullHd is added before hd. The 1080p single-stream variant is therefore at position
            // 0 of the returned list, and the 720p one at position 1.
            configs.add(fullHd)
            // A second, separate builder holds the 720p variant. Reusing fullHd would have put
            // both streams into one variant instead of producing two.
            val hd = VariantBuilder()
            // One PRIV surface at the 720p 16:9 level, with the same default use case as the 1080p
            // variant above.
            hd.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S720P_16_9, useCase)
            )
            // After this add the list holds the two hand-built variants. Everything after this
            // point comes from StreamUseCaseConfigs.
            configs.add(hd)

            // From here on, whole lists are appended, grouped by the first level passed. Within
            // the 1080p 16:9 group, the second level goes MAXIMUM_16_9, UHD, 1440p 16:9, then
            // 1080p 16:9. Reordering these calls changes where each group's variants sit in the
            // returned list.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S1080P_16_9,
                    ResolutionLevel.MAXIMUM_16_9
                )
            )
            // Second call of the 1080p 16:9 group, pairing it with UHD. Its results follow those
            // of the MAXIMUM_16_9 pairing.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S1080P_16_9,
                    ResolutionLevel.UHD
                )
            )
            // Third call of the 1080p 16:9 group, pairing it with 1440p 16:9. This pairing has no
            // counterpart in the 720p group below.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S1080P_16_9,
                    ResolutionLevel.S1440P_16_9
                )
            )
            // The 1080p group ends with 1080p 16:9 passed as both arguments. A call with the same
            // level on both sides is part of the list.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S1080P_16_9,
                    ResolutionLevel.S1080P_16_9
                )
            )
            // The 720p 16:9 group starts here with three calls, pairing 720p with MAXIMUM_16_9,
            // UHD and 1080p 16:9, in that order.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S720P_16_9,
                    ResolutionLevel.MAXIMUM_16_9
                )
            )
            // Second call of the 720p group, pairing it with UHD. Its results are appended after
            // the MAXIMUM_16_9 pairing.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S720P_16_9,
                    ResolutionLevel.UHD
                )
            )
            // Last call of the 720p group, pairing 720p 16:9 with 1080p 16:9. No 720p call pairs
            // it with itself, unlike the final call of the 1080p group.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S720P_16_9,
                    ResolutionLevel.S1080P_16_9
                )
            )

            // The last two calls switch to 4:3 levels: first X_VGA with MAXIMUM_4_3, then 1080p
            // 4:3 with MAXIMUM_4_3. They come after every 16:9 call, so all variants they produce
            // sit at the tail of the list.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.X_VGA,
                    ResolutionLevel.MAXIMUM_4_3
                )
            )
            // Final call, pairing the 4:3 1080p level with MAXIMUM_4_3. Both 4:3 calls share
            // MAXIMUM_4_3 as their second argument.
            configs.addAll(
                StreamUseCaseConfigs.buildSessionConfigs(
                    ResolutionLevel.S1080P_4_3,
                    ResolutionLevel.MAXIMUM_4_3
                )
            )

            // The returned list has 2 entries plus the combined sizes of the nine appended lists.
            // Those sizes come from buildSessionConfigs, so the total is not fixed by this branch
            // alone.
            configs
        }

        // Index 12 builds four variants by hand, each holding several streams, with no call to
        // StreamUseCaseConfigs. In order, the variants are: two PRIV 1080p streams; PRIV 1080p
        // with PRIV 1440p; PRIV 1080p with PRIV UHD; and PRIV 1080p, YUV 1080p, PRIV 1080p. Every
        // level here is a 16:9 level, and every variant starts with a PRIV 1080p 16:9 stream.
        12 -> {
            // Mutable list of the four variants, returned in the order they are added.
            val quests = mutableListOf<VariantBuilder>()
            // One use-case value is shared by all nine surfaces created in this branch: two each
            // in the first three variants and three in the last.
            val useCase = StreamUseCases.defaultUseCase

            // First variant: a pair of 1080p streams.
            val fullHdPair = VariantBuilder()
            // First of two addStreamConfig calls with identical arguments. Within a variant,
            // streams are added in call order.
            fullHdPair.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // Second call with the same format, level and use case. It goes through its own
            // SurfaceConfigs.create call rather than reusing the first result.
            fullHdPair.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // The two-stream 1080p variant is at position 0 of the returned list.
            quests.add(fullHdPair)

            // Second variant: a 1080p 16:9 stream followed by a 1440p 16:9 stream.
            val shootBoostMax16_9 = VariantBuilder()
            // The 1080p PRIV stream comes first, the same leading stream as in every variant of
            // this branch.
            shootBoostMax16_9.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // 1440p 16:9 PRIV as the second stream. It is the only use of that level in this
            // branch.
            shootBoostMax16_9.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1440P_16_9, useCase)
            )
            // The 1080p plus 1440p variant is at position 1.
            quests.add(shootBoostMax16_9)

            // Third variant: a 1080p 16:9 stream followed by a UHD stream.
            val shootStream = VariantBuilder()
            // Same 1080p PRIV leading stream as the variants before it.
            shootStream.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // A UHD PRIV surface is the second stream. This is the only UHD surface in this
            // branch.
            shootStream.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.UHD, useCase)
            )
            // The 1080p plus UHD variant is at position 2.
            quests.add(shootStream)

            // Fourth variant: three streams, with a YUV surface between two PRIV ones. Among the
            // surfaces created directly in this file, it is the only YUV surface and the only
            // variant with three streams.
            val shootYuv = VariantBuilder()
            // First PRIV 1080p stream of the three.
            shootYuv.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // The middle stream changes only the format, to YUV, and keeps the 1080p 16:9 level
            // and the shared use case.
            shootYuv.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.YUV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // Third stream, with arguments identical to the first. The variant therefore holds
            // PRIV, YUV, PRIV, all at 1080p 16:9.
            shootYuv.addStreamConfig(
                SurfaceConfigs.create(SurfaceFormat.PRIV, ResolutionLevel.S1080P_16_9, useCase)
            )
            // The three-stream variant is at position 3, the last entry.
            quests.add(shootYuv)

            // Always exactly four variants, since this branch calls nothing that adds a variable
            // number of entries.
            quests
        }

        // Index 13 never yields a value. Every call with this index fails.
        13 -> {
            // Kotlin's error() throws IllegalStateException with this fixed message. Because its
            // return type is Nothing, it fits in the when without a cast, and nothing after it in
            // the branch would run.
            error("CompositionLocal LocalSavedStateRegistryOwner not present")
        }

        // Returns DashboardSearchEntityType's own serializer(). Index 15 builds a separate enum
        // serializer for the same type, so the two indices give two distinct objects from
        // different code paths.
        14 -> DashboardSearchEntityType.serializer()
        // Arguments, in order: the serial name string, all constants from values(), the names
        // "link" and "user", and a two-slot array of nulls. The names and the null slots are
        // literals, so they stay at two entries even if the enum gains or loses constants, while
        // values() follows the enum.
        15 -> EnumSerializers.enumSerializer(
            "definitions.api.dashboard.DashboardSearchEntityType",
            DashboardSearchEntityType.values(),
            arrayOf("link", "user"),
            arrayOfNulls(2)
        )

        // Index 16 gives a collection serializer over dashboard search entities.
        16 -> {
            // DashboardSearchEntitySerializer is the element serializer, with the same literal 0
            // used by the other CollectionSerializer branches.
            CollectionSerializer(DashboardSearchEntitySerializer, 0)
        }

        // Same pattern as index 15, but for DashboardWidgetAppearance, with the literal names
        // "default" and "critical" and two null slots. As at index 15, the name array and null
        // array are fixed at two entries, while values() comes from the enum.
        17 -> EnumSerializers.enumSerializer(
            "definitions.api.dashboard.DashboardWidgetAppearance",
            DashboardWidgetAppearance.values(),
            arrayOf("default", "critical"),
            arrayOfNulls(2)
        )

        // Index 18 gives a collection serializer over dashboard widget data.
        18 -> {
            // DashboardWidgetDataSerializer is the element serializer, with 0 as the second
            // argument.
            CollectionSerializer(DashboardWidgetDataSerializer, 0)
        }

        // Returns DashboardWidgetAppearance's own serializer(). It relates to index 17 the way
        // index 14 relates to index 15: same target type, separately built objects.
        19 -> DashboardWidgetAppearance.serializer()
        // getInstance creates a new MessageDigest on each call. Java platforms are required to
        // provide SHA-256, so the lookup by this name is not expected to fail. A MessageDigest
        // keeps running state between update and digest calls and is not meant for concurrent use,
        // so a fresh instance per call keeps callers from mixing their input. Each finished digest
        // is 32 bytes.
        20 -> MessageDigest.getInstance("SHA-256")
        // appendOffsetId prints offsets the same way as the pattern "+HH:MM:ss" with "Z" for zero.
        // So +05:30 prints as "+05:30", +05:30:15 as "+05:30:15", and a zero offset as "Z".
        // Because parsing is case-insensitive, a lower-case "z" is also read as zero.
        21 -> DateTimeFormatterBuilder().parseCaseInsensitive().appendOffsetId().toFormatter()
        // "+HHmmss" always prints hours, adds minutes and seconds only when they are non-zero, and
        // uses no colons. So +02:00 prints as "+02", +05:30 as "+0530", -03:30:45 as "-033045",
        // and a zero offset as "Z". Case-insensitive parsing also lets "z" mean zero.
        22 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffset("+HHmmss", "Z").toFormatter()

        // "+HHMM" always prints hours and minutes, ignores seconds and uses no colon. So +05:30
        // prints as "+0530" and -08:00 as "-0800". A zero offset prints as the text "+0000"
        // instead of "Z", and parsing "+0000" gives a zero offset.
        23 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendOffset("+HHMM", "+0000").toFormatter()

        // Year, then a hyphen, then a two-digit month, with no day. Parsed results therefore carry
        // only year and month. The year takes 4 to 10 digits with EXCEEDS_PAD: it is zero-padded
        // to 4 and gets a sign only when negative or longer than 4 digits. So 987 prints as
        // "0987", 12345 as "+12345" and -5 as "-0005". A month of 7 prints as "07".
        24 -> DateTimeFormatterBuilder()
            .parseCaseInsensitive()
            .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD)
            .appendLiteral('-')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter()

        // Index 25 is a command, not a lookup. Each call builds a new StartupTasks and launches it
        // through BackgroundLauncher on Dispatchers.Main, and nothing here guards against
        // launching it again on a repeated call.
        25 -> {
            // StartupTasks gets the literal arguments 2, 6 and null. Only the second argument
            // differs from the IO launch at index 26, which passes 14.
            BackgroundLauncher.launchOn(
                Dispatchers.Main,
                StartupTasks(2, 6, null)
            )
            // Unit is returned explicitly, so the branch has a definite value of type Any.
            // Whatever launchOn returns is discarded and never reaches the caller.
            Unit
        }

        // Index 26 mirrors index 25 but goes through launchOnIo, which takes no dispatcher
        // argument here.
        26 -> {
            // A new StartupTasks(2, 14, null) is created and launched on every call. Calling this
            // index twice starts the work twice.
            BackgroundLauncher.launchOnIo(StartupTasks(2, 14, null))
            // As at index 25, the caller receives Unit and never the launch result.
            Unit
        }

        // Index 27 builds a HubMessageSerializer for the Completion family, with HubMessageBase as
        // the base class and three concrete subclasses.
        27 -> {
            // The class array and the serializer array are written in the same order, position by
            // position: CompletionError with CompletionErrorSerializer, then CompletionResulted,
            // then CompletionSimple. Adding a subtype means extending both arrays at the same
            // position. The trailing emptyArray() passes no extra entries.
            HubMessageSerializer(
                "signalr.definitions.HubMessage.Completion",
                HubMessageBase::class,
                arrayOf(
                    CompletionError::class,
                    CompletionResulted::class,
                    CompletionSimple::class
                ),
                arrayOf(
                    CompletionErrorSerializer,
                    CompletionResultedSerializer,
                    CompletionSimpleSerializer
                ),
                emptyArray(),
            )
        }

        // Index 28 builds the same kind of serializer for the Invocation family, rooted at
        // InvocationBase, with two subclasses.
        28 -> {
            // BlockingInvocation is paired by position with BlockingInvocationSerializer, and
            // NonBlockingInvocation with NonBlockingInvocationSerializer. The last argument is
            // again an empty array, as in the Completion branch.
            HubMessageSerializer(
                "signalr.definitions.HubMessage.Invocation",
                InvocationBase::class,
                arrayOf(BlockingInvocation::class, NonBlockingInvocation::class),
                arrayOf(
                    BlockingInvocationSerializer,
                    NonBlockingInvocationSerializer
                ),
                emptyArray(),
            )
        }

        else -> CollectionSerializer(DefaultSerializer, 0)
    }
}
