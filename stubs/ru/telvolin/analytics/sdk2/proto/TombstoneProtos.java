// Replacement for the classes protoc makes from the platform's tombstone.proto (the native crash
// record that ApplicationExitInfo.getTraceInputStream() holds), which no registry serves: reads the
// few fields the SDK prints (architecture, build, revision, crashed thread, signal, thread backtraces).
package ru.telvolin.analytics.sdk2.proto;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TombstoneProtos {
    private TombstoneProtos() {
    }

    public enum Architecture { ARM32, ARM64, X86, X86_64, RISCV64, NONE, UNRECOGNIZED }

    public static final class Tombstone {
        private Architecture arch = Architecture.ARM32;
        private String buildFingerprint = "";
        private String revision = "";
        private int tid;
        private Signal signalInfo = new Signal();
        private final Map<Integer, Thread> threads = new LinkedHashMap<>();

        public Architecture getArch() { return arch; }
        public String getBuildFingerprint() { return buildFingerprint; }
        public String getRevision() { return revision; }
        public int getTid() { return tid; }
        public Signal getSignalInfo() { return signalInfo; }
        public Map<Integer, Thread> getThreadsMap() { return threads; }

        public static Tombstone parseFrom(InputStream input) throws IOException {
            CodedInputStream in = CodedInputStream.newInstance(input);
            Tombstone t = new Tombstone();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: {
                        int value = in.readEnum();
                        Architecture[] all = Architecture.values();
                        t.arch = value >= 0 && value < all.length - 1 ? all[value] : Architecture.UNRECOGNIZED;
                        break;
                    }
                    case 2: t.buildFingerprint = in.readStringRequireUtf8(); break;
                    case 3: t.revision = in.readStringRequireUtf8(); break;
                    case 6: t.tid = in.readUInt32(); break;
                    case 10: t.signalInfo = Signal.parse(in.readBytes().newCodedInput()); break;
                    case 16: {
                        // map<uint32, Thread>: an entry holds the key (1) and the thread (2)
                        CodedInputStream entry = in.readBytes().newCodedInput();
                        int key = 0;
                        Thread thread = new Thread();
                        for (int e; (e = entry.readTag()) != 0; ) {
                            if (e >>> 3 == 1) key = entry.readUInt32();
                            else if (e >>> 3 == 2) thread = Thread.parse(entry.readBytes().newCodedInput());
                            else entry.skipField(e);
                        }
                        t.threads.put(key, thread);
                        break;
                    }
                    default: in.skipField(tag);
                }
            }
            return t;
        }
    }

    public static final class Signal {
        private String name = "";
        private int code;

        public String getName() { return name; }
        public int getCode() { return code; }

        static Signal parse(CodedInputStream in) throws IOException {
            Signal s = new Signal();
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag >>> 3 == 2) s.name = in.readStringRequireUtf8();
                else if (tag >>> 3 == 3) s.code = in.readInt32();
                else in.skipField(tag);
            }
            return s;
        }
    }

    public static final class Thread {
        private String name = "";
        private final List<BacktraceFrame> currentBacktrace = new ArrayList<>();

        public String getName() { return name; }
        public List<BacktraceFrame> getCurrentBacktraceList() { return currentBacktrace; }

        static Thread parse(CodedInputStream in) throws IOException {
            Thread t = new Thread();
            for (int tag; (tag = in.readTag()) != 0; ) {
                if (tag >>> 3 == 2) t.name = in.readStringRequireUtf8();
                else if (tag >>> 3 == 4) t.currentBacktrace.add(BacktraceFrame.parse(in.readBytes().newCodedInput()));
                else in.skipField(tag);
            }
            return t;
        }
    }

    public static final class BacktraceFrame {
        private long relPc;
        private String functionName = "";
        private String fileName = "";

        public long getRelPc() { return relPc; }
        public String getFunctionName() { return functionName; }
        public String getFileName() { return fileName; }

        static BacktraceFrame parse(CodedInputStream in) throws IOException {
            BacktraceFrame f = new BacktraceFrame();
            for (int tag; (tag = in.readTag()) != 0; ) {
                switch (tag >>> 3) {
                    case 1: f.relPc = in.readUInt64(); break;
                    case 4: f.functionName = in.readStringRequireUtf8(); break;
                    case 6: f.fileName = in.readStringRequireUtf8(); break;
                    default: in.skipField(tag);
                }
            }
            return f;
        }
    }
}
