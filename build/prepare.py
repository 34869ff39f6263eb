#!/usr/bin/env python3
"""Android steps of the Maven build, run in generate-sources (see pom.xml).

Usage: prepare.py <project dir> <build dir> <excluded globs, whitespace separated>

- lays the compiled sources out in <build>/sources: src/main/java and stubs/, less the excluded files;
- puts the classes of the AARs (classes.jar and libs/*.jar) into <build>/classes, afresh on each
  build, and those of test-only AARs into <build>/test-classes;
- runs Debian's aapt over src/main/res and the AARs' res (patched where aapt 1 can't read them),
  giving <build>/resources.ap_ and R for the app and for each library, with the app's final values;
- writes com/android/tools/test_config.properties, which Robolectric reads.
"""
import fnmatch
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "net.lanrenia.hello"

project, build = sys.argv[1], sys.argv[2]
excludes = sys.argv[3].split() if len(sys.argv) > 3 else []
classes = os.path.join(build, "classes")
aar_classes = os.path.join(build, "aar-classes")
test_classes = os.path.join(build, "test-classes")
gen = os.path.join(build, "generated-sources", "r")


def lay_out_sources():
    out = os.path.join(build, "sources")
    shutil.rmtree(out, ignore_errors=True)
    for root in ("src/main/java", "stubs"):
        base = os.path.join(project, root)
        for d, _, files in os.walk(base):
            for f in files:
                src = os.path.join(d, f)
                rel = os.path.relpath(src, base)
                if not f.endswith((".java", ".kt")) or any(fnmatch.fnmatch(rel, e) for e in excludes):
                    continue
                dst = os.path.join(out, rel)
                if os.path.lexists(dst):
                    sys.exit("prepare.py: %s stands in both src/main/java and stubs" % rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)


def unpack_classes(aar, into):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(into, ".jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class") or (not entry.endswith("/") and not entry.startswith("META-INF/")):
                            j.extract(entry, into)
                os.remove(jar)


def patch_res(resdir):
    """aapt 1 rejects some aapt2-era resources; rewrite the copies."""
    for path in glob.glob(os.path.join(resdir, "values*", "*.xml")):
        text = original = open(path, encoding="utf-8").read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>',
                      lambda m: '<item name="%s" type="fraction">%s%%</item>' % m.groups(), text)

        def styleable(m):
            seen = set()
            out = []
            body = re.sub(r'<!--.*?-->', '', m.group(2), flags=re.S)
            for attr in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', body, re.S):
                a = attr.group(0)
                name = re.search(r'name="([^"]+)"', a).group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith("android:"):
                    a = re.sub(r'\s+format="[^"]*"', "", a)
                    if not a.endswith("/>"):
                        a = re.sub(r'>.*</attr>$', '/>', a, flags=re.S)
                out.append(a)
            return m.group(1) + "\n".join(out) + m.group(3)
        text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
        if text != original:
            open(path, "w", encoding="utf-8").write(text)
    for path in glob.glob(os.path.join(resdir, "layout*", "*.xml")):
        text = original = open(path, encoding="utf-8").read()
        text = text.replace('="@id/', '="@+id/')
        if text != original:
            open(path, "w", encoding="utf-8").write(text)


def aar_package(aar):
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
    return re.search(r'package="([^"]+)"', manifest).group(1)


def unpack_aars():
    stamp = os.path.join(build, "aars", ".unpacked")
    aars = sorted(glob.glob(os.path.join(build, "aars", "main", "*.aar")))
    main_names = {os.path.basename(a) for a in aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(build, "aars", "test", "*.aar")))
                 if os.path.basename(a) not in main_names]
    libs = []
    fresh = not os.path.exists(stamp) or not os.listdir(aar_classes) or any(os.path.getmtime(a) > os.path.getmtime(stamp) for a in aars + test_aars)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        res = os.path.join(build, "aar-res", name)
        if fresh:
            unpack_classes(aar, aar_classes)
            shutil.rmtree(res, ignore_errors=True)
            os.makedirs(res)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry.startswith("res/") or entry == "R.txt":
                        z.extract(entry, res)
            patch_res(os.path.join(res, "res"))
        libs.append((aar_package(aar), res))
    if fresh:
        os.makedirs(test_classes, exist_ok=True)
        for aar in test_aars:
            unpack_classes(aar, test_classes)
        open(stamp, "w").close()
    return libs


def has_res(res):
    d = os.path.join(res, "res")
    return os.path.isdir(d) and any(os.listdir(d))


def run_aapt(libs):
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols = os.path.join(build, "r-symbols")
    os.makedirs(symbols, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(project, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(project, "src/main/res")]
    for _, res in libs:
        if has_res(res):
            cmd += ["-S", os.path.join(res, "res")]
    assets = os.path.join(project, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", os.path.join(build, "resources.ap_"), "--output-text-symbols", symbols]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare.py: aapt failed")
    return os.path.join(symbols, "R.txt")


def write_r_classes(libs, rtxt):
    final = {}
    for line in open(rtxt):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        final[(typ, name)] = (kind, value)
    done = {APP_PACKAGE}
    for package, res in libs:
        src = os.path.join(res, "R.txt")
        if package in done or not os.path.exists(src):
            continue
        done.add(package)
        by_type = {}
        for line in open(src):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in final:
                by_type.setdefault(parts[1], []).append(parts[2])
        out = ["/* Generated by build/prepare.py from the AAR's R.txt, with the app's values. */",
               "package %s;" % package, "", "public final class R {"]
        for typ, names in sorted(by_type.items()):
            out.append("    public static final class %s {" % typ)
            for name in names:
                kind, value = final[(typ, name)]
                out.append("        public static final %s %s = %s;" % (kind, name, value))
            out.append("    }")
        out.append("}")
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write("\n".join(out) + "\n")


def write_test_config():
    d = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(build, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


os.makedirs(aar_classes, exist_ok=True)
lay_out_sources()
libraries = unpack_aars()
# The compilers start from the AARs' classes alone, so no class of a file now left out stays behind.
shutil.rmtree(classes, ignore_errors=True)
shutil.copytree(aar_classes, classes, copy_function=os.link)
write_r_classes(libraries, run_aapt(libraries))
write_test_config()
