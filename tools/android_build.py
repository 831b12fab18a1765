#!/usr/bin/env python3
"""Android steps of the Maven build (pom.xml runs it in generate-sources; Maven itself cannot open an AAR).

  android_build.py RUNTIME_AARS TEST_AARS ASM_CLASSPATH

- unpacks each AAR under target/aars, maps SmartRefreshLayout's support-library names to androidx (tools/Jetify.java),
  and merges every classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes);
- compiles the AARs' res and src/main/res with aapt2 and links them against Debian's framework-res.apk into
  target/resources.ap_, keeping every id that the two committed R.java files name (a --stable-ids file made from them);
- writes one R class per library package with the final ids (target/generated-sources/r) and Robolectric's
  com/android/tools/test_config.properties.
"""
import os, re, subprocess, sys, zipfile

APP_PACKAGE = "com.nortevio.jingwei"
OWN_R = ["src/main/java/com/nortevio/jingwei/R.java", "src/main/java/com/zennedor/baselib/R.java"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
AARS, FLAT, RDIR = T + "/aars", T + "/res-flat", T + "/generated-sources/r"


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack(aar):
    d = os.path.join(AARS, os.path.basename(aar)[:-4])
    if not os.path.isdir(d):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
    return d


def merge_classes(d, into, asm_cp):
    marker = os.path.join(d, ".merged")
    if os.path.exists(marker):
        return
    jars = [os.path.join(d, "classes.jar")] if os.path.exists(os.path.join(d, "classes.jar")) else []
    libs = os.path.join(d, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            if any(b"android/support/" in z.read(n) for n in z.namelist() if n.endswith(".class")):
                mapped = jar + ".androidx"
                run("java", "-cp", asm_cp, "tools/Jetify.java", jar, mapped)
                jar = mapped
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/") or n == "module-info.class" or re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", n):
                    continue
                z.extract(n, into)
    open(marker, "w").close()


def stable_ids(path):
    """One line per resource of the committed R.java files; styles take their real (dotted) names from res/values."""
    styles = {}
    for root, _, files in os.walk("src/main/res"):
        for f in files:
            if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                for name in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(root, f), encoding="utf-8").read()):
                    styles[name.replace(".", "_")] = name
    ids = {}
    for r in OWN_R:
        kind = None
        for line in open(r, encoding="utf-8"):
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
            if m and kind != "styleable":
                name = styles.get(m.group(1), m.group(1)) if kind == "style" else m.group(1)
                ids["%s:%s/%s" % (APP_PACKAGE, kind, name)] = int(m.group(2), 0)
    with open(path, "w") as out:
        for key, value in sorted(ids.items()):
            out.write("%s = 0x%08x\n" % (key, value))


def library_r_classes(aar_dirs):
    final = {}
    for line in open(T + "/R.txt"):
        parts = line.split(None, 3)
        final[(parts[1], parts[2])] = line.rstrip("\n")
    packages = {}
    for d in aar_dirs:
        rtxt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not (os.path.exists(rtxt) and os.path.exists(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        symbols = packages.setdefault(package, {})
        for line in open(rtxt):
            parts = line.split(None, 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                symbols.setdefault(parts[1], {})[parts[2]] = final[(parts[1], parts[2])].split(None, 3)
    for package, types in packages.items():
        if package in ("com.nortevio.jingwei", "com.zennedor.baselib"):
            continue
        folder = os.path.join(RDIR, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as out:
            out.write("package %s;\n\npublic final class R {\n" % package)
            for kind in sorted(types):
                out.write("  public static final class %s {\n" % kind)
                for name, (jtype, _, _, value) in sorted(types[kind].items()):
                    value = "{ %s }" % value.strip("{} ") if jtype == "int[]" else value
                    out.write("    public static final %s %s = %s;\n" % (jtype, name, value))
                out.write("  }\n")
            out.write("}\n")


def main(runtime, test, asm_cp):
    for d in (AARS, FLAT, RDIR, T + "/classes", T + "/test-classes/com/android/tools"):
        os.makedirs(d, exist_ok=True)
    runtime_aars = [a for a in runtime.split(os.pathsep) if a.endswith(".aar")]
    dirs = [unpack(a) for a in runtime_aars]
    for d in dirs:
        merge_classes(d, T + "/classes", asm_cp)
    for a in test.split(os.pathsep):
        if a.endswith(".aar") and a not in runtime_aars:
            merge_classes(unpack(a), T + "/test-classes", asm_cp)

    flats = []
    for d in dirs:
        res, flat = os.path.join(d, "res"), os.path.join(FLAT, os.path.basename(d) + ".zip")
        if os.path.isdir(res) and os.listdir(res):
            if not os.path.exists(flat):
                run("aapt2", "compile", "--dir", res, "-o", flat)
            flats.append(flat)
    app_flat = os.path.join(FLAT, "app.zip")
    run("aapt2", "compile", "--dir", "src/main/res", "-o", app_flat)
    stable_ids(T + "/stable-ids.txt")
    target_sdk = re.search(r'targetSdkVersion="(\d+)"', open("src/main/AndroidManifest.xml", encoding="utf-8").read())
    link = ["aapt2", "link", "-o", T + "/resources.ap_", "--manifest", "src/main/AndroidManifest.xml",
            "-I", FRAMEWORK, "--auto-add-overlay", "--min-sdk-version", "21", "--stable-ids", T + "/stable-ids.txt",
            "--output-text-symbols", T + "/R.txt"]
    if target_sdk:
        link += ["--target-sdk-version", target_sdk.group(1)]
    if os.path.isdir("src/main/assets"):
        link += ["-A", "src/main/assets"]
    for f in flats + [app_flat]:
        link += ["-R", f]
    run(*link)
    library_r_classes(dirs)
    with open(T + "/test-classes/com/android/tools/test_config.properties", "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        out.write("android_resource_apk=%s\n" % os.path.abspath(T + "/resources.ap_"))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    main(*sys.argv[1:4])
