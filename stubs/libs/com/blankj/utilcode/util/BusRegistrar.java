// Stands in for UtilCode's bus Gradle plugin (not served): before BusUtils.register(bus), registers the @BusUtils.Bus methods
// of bus's class and superclasses with BusUtils, as the plugin's generated code would. @Bus is CLASS-retained, so the
// methods are read from the class files (available on the JVM host the app runs on here).
package com.blankj.utilcode.util;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BusRegistrar {
    private static final Set<Class<?>> SCANNED = new HashSet<>();

    private BusRegistrar() { }

    public static void register(Object bus) {
        if (bus != null) scan(bus.getClass());
        BusUtils.register(bus);
    }

    private static synchronized void scan(Class<?> c) {
        for (; c != null && !c.getName().matches("(java|javax|kotlin|android|androidx)\\..*") && SCANNED.add(c); c = c.getSuperclass()) {
            try (InputStream s = c.getClassLoader().getResourceAsStream(c.getName().replace('.', '/') + ".class")) {
                if (s != null) readMethods(c.getName(), new DataInputStream(new ByteArrayInputStream(s.readAllBytes())));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private static void readMethods(String className, DataInputStream in) throws IOException {
        in.skipBytes(8);
        Object[] cp = new Object[in.readUnsignedShort()];
        for (int i = 1; i < cp.length; i++) {
            int tag = in.readUnsignedByte();
            if (tag == 1) cp[i] = in.readUTF();
            else if (tag == 3) cp[i] = in.readInt();
            else if (tag == 5 || tag == 6) { in.skipBytes(8); i++; }
            else in.skipBytes(tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : tag == 15 ? 3 : 4);
        }
        in.skipBytes(6);
        in.skipBytes(2 * in.readUnsignedShort());
        for (int f = in.readUnsignedShort(); f > 0; f--) { in.skipBytes(6); skipAttributes(in); }
        for (int m = in.readUnsignedShort(); m > 0; m--) {
            in.skipBytes(2);
            String name = (String) cp[in.readUnsignedShort()], desc = (String) cp[in.readUnsignedShort()];
            for (int a = in.readUnsignedShort(); a > 0; a--) {
                String attr = (String) cp[in.readUnsignedShort()];
                int len = in.readInt();
                if (!attr.matches("Runtime(Inv|V)isibleAnnotations")) { in.skipBytes(len); continue; }
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    Map<String, Object> bus = annotation(in, cp);
                    if ("Lcom/blankj/utilcode/util/BusUtils$Bus;".equals(bus.get("@"))) add(className, name, desc, bus);
                }
            }
        }
    }

    private static void add(String className, String fun, String desc, Map<String, Object> bus) {
        String p = desc.substring(1, desc.indexOf(')'));
        String paramType = p.isEmpty() ? "" : p.startsWith("L") ? p.substring(1, p.length() - 1).replace('/', '.')
                : p.startsWith("[") ? p.replace('/', '.')
                : new String[]{"boolean", "byte", "char", "short", "int", "long", "float", "double"}["ZBCSIJFD".indexOf(p.charAt(0))];
        Object sticky = bus.get("sticky"), mode = bus.get("threadMode"), priority = bus.get("priority");
        BusUtils.registerBus4Test((String) bus.get("tag"), className, fun, paramType, paramType.isEmpty() ? "" : "arg",
                sticky != null && (Integer) sticky != 0, mode != null ? (String) mode : "POSTING",
                priority != null ? (Integer) priority : 0);
    }

    private static Map<String, Object> annotation(DataInputStream in, Object[] cp) throws IOException {
        Map<String, Object> values = new HashMap<>();
        values.put("@", cp[in.readUnsignedShort()]);
        for (int n = in.readUnsignedShort(); n > 0; n--) values.put((String) cp[in.readUnsignedShort()], value(in, cp));
        return values;
    }

    private static Object value(DataInputStream in, Object[] cp) throws IOException {
        int tag = in.readUnsignedByte();
        if (tag == '@') return annotation(in, cp);
        if (tag == '[') { for (int n = in.readUnsignedShort(); n > 0; n--) value(in, cp); return null; }
        if (tag == 'e') in.skipBytes(2);
        return cp[in.readUnsignedShort()];
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        for (int a = in.readUnsignedShort(); a > 0; a--) { in.skipBytes(2); in.skipBytes(in.readInt()); }
    }
}
