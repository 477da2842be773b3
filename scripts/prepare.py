#!/usr/bin/env python3
"""Build step run by Maven (generate-sources) before the compilers.

1. Unpacks each AAR copied to target/aars: its classes (classes.jar, libs/*.jar) into target/classes,
   its res into target/aar/<name>/res with the rewrites that Debian's aapt 1 needs.
2. Links the app's res with the libraries' res (aapt package): target/looklock.ap_ (resources.arsc,
   compiled XML, assets) and the libraries' R classes in target/generated-sources/r. The app's own
   R classes are the hand-written ones in src/main/java (ids pinned by res/values/public.xml).
3. Writes com/android/tools/test_config.properties for Robolectric.
Each step runs again only when its inputs changed.
"""
import glob
import hashlib
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
UNPACKED = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
GEN_R = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "looklock.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
APP_RES = os.path.join(TARGET, "app-res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_FRAMEWORK = os.path.join(ROOT, "scripts", "framework-extra")
APP_PACKAGE = "com.dorravio.looklock"
# The tree's own copy of TheRouter's aggregate class replaces the library's placeholder.
SKIP_CLASSES = ("a/TheRouterServiceProvideInjecter",)
# WeChat's SDK is built for Android: 96 of its class files (version 51) lack the stack map frames the
# JVM verifier needs (VerifyError). As version 50 the JVM verifies them by type inference instead.
OLD_VERIFIER = ("com/tencent/mm/opensdk/",)


def stamp_of(paths):
    h = hashlib.sha1()
    for p in sorted(paths):
        st = os.stat(p)
        h.update(f"{p}:{st.st_size}:{int(st.st_mtime)}\n".encode())
    return h.hexdigest()


def up_to_date(name, value):
    path = os.path.join(TARGET, f".{name}.stamp")
    if os.path.exists(path) and open(path).read() == value:
        return True, path
    return False, path


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            n = info.filename
            meta = n.startswith("META-INF/")
            if info.is_dir() or meta and not (n.endswith(".kotlin_module") or n.startswith("META-INF/services/")):
                continue
            if n.startswith(SKIP_CLASSES):
                continue
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            data = z.read(info)
            if n.endswith(".class") and b"android/support/" in data:
                data = jetify(data)
            if n.startswith(OLD_VERIFIER) and n.endswith(".class") and data[6:8] == b"\x00\x33":
                data = data[:6] + b"\x00\x32" + data[8:]  # class version 51 -> 50
            with open(out, "wb") as f:
                f.write(data)


# ---- support-library names in AARs built for Jetifier (SmartRefreshLayout's kernel) ----------------
JETIFIER = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/", "androidx/core/view/"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def jetify(data):
    """Rewrites the class names in a class file's constant pool (Utf8 entries)."""
    count = struct.unpack_from(">H", data, 8)[0]
    out, pos, i = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from(">H", data, pos + 1)[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFIER:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


# ---- aapt 1 rewrites of library res ------------------------------------------------------------

NEW_ATTRS = None


def framework_attrs():
    global NEW_ATTRS
    if NEW_ATTRS is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        NEW_ATTRS = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", out))
        extra = os.path.join(EXTRA_FRAMEWORK, "res", "values", "public.xml")
        if os.path.exists(extra):
            NEW_ATTRS |= set(re.findall(r'type="attr" name="(\w+)"', open(extra).read()))
    return NEW_ATTRS


def rewrite_values(text, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text):
        macros[m.group(1)] = m.group(2).strip()
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    # declare-styleable: no format on android: attrs, no attr twice.
    def fix_styleable(m):
        seen, lines = set(), []
        body = re.sub(r"<!--.*?-->", "", m.group(2), flags=re.S)
        for am in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", body, re.S):
            a = am.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name in seen:
                continue
            seen.add(name)
            if name.startswith("android:"):
                if name[8:] not in framework_attrs():
                    continue
                a = re.sub(r'\s+format="[^"]*"', "", a)
            lines.append(a)
        return m.group(1) + "\n        " + "\n        ".join(lines) + "\n    " + m.group(3)

    text = re.sub(r"(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", fix_styleable, text, flags=re.S)
    return text


def drop_new_attrs(text):
    """Removes items and attributes naming framework attrs that aapt's framework (API 29) lacks."""
    known = framework_attrs()
    text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    text = re.sub(r'<item name="android:(\w+)"[^>]*/>\s*',
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    text = re.sub(r'\?android:attr/(\w+)', lambda m: m.group(0) if m.group(1) in known else "@null", text)
    return text


def rewrite_res(res):
    macros = {}
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)", d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = rewrite_values(text, macros)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    declared, used = set(), set()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        for name, value in macros.items():
            text = text.replace(f"@macro/{name}", value)
        text = drop_new_attrs(text)
        open(path, "w", encoding="utf-8").write(text)
        declared |= set(re.findall(r'type="id" name="(\w+)"', text))
        used |= set(re.findall(r'"@id/(\w+)"', text))
    missing = sorted(used - declared)
    if missing:
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "aapt-ids.xml"), "w") as f:
            f.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in missing) + "</resources>\n")


def manifest_package(aar_dir):
    text = open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def unpack_aars():
    aars = glob.glob(os.path.join(AARS, "*.aar"))
    ok, stamp = up_to_date("aars", stamp_of(aars) + open(__file__).read())
    if ok:
        return
    shutil.rmtree(UNPACKED, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(UNPACKED, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)
            for n in z.namelist():
                if n == "classes.jar" or n.startswith("libs/") and n.endswith(".jar"):
                    unpack_jar(z.read(n), CLASSES)
        if os.path.isdir(os.path.join(dest, "res")):
            rewrite_res(os.path.join(dest, "res"))
    open(stamp, "w").write(stamp_of(aars) + open(__file__).read())


def library_res():
    dirs, packages = [], []
    for dest in sorted(glob.glob(os.path.join(UNPACKED, "*"))):
        res = os.path.join(dest, "res")
        rtxt = os.path.join(dest, "R.txt")
        if os.path.isdir(res) and os.listdir(res):
            dirs.append(res)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            packages.append(manifest_package(dest))
    return dirs, sorted(set(packages) - {APP_PACKAGE})


def extra_framework():
    """Public framework attrs added after API 29, at their API-35 ids (read from android-all)."""
    src = os.path.join(EXTRA_FRAMEWORK, "AndroidManifest.xml")
    out = os.path.join(TARGET, "framework-extra.apk")
    if not os.path.exists(src):
        return []
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(__file__):
        run(["aapt", "package", "-f", "-x", "-M", src, "-S", os.path.join(EXTRA_FRAMEWORK, "res"), "-F", out])
    return ["-I", out]


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(f"failed: {' '.join(cmd[:3])} ...")
    return r


def aapt_command(res_dirs, packages, out_apk, gen_dir):
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-m", "-M", MANIFEST]
    cmd += extra_framework() + ["-I", FRAMEWORK]
    for d in [APP_RES] + res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-F", out_apk, "-J", gen_dir, "--extra-packages", ":".join(packages)]
    return cmd


def link():
    res_dirs, packages = library_res()
    inputs = [MANIFEST] + [p for d in (RES, ASSETS) for p in glob.glob(os.path.join(d, "**", "*"), recursive=True)]
    ok, stamp = up_to_date("res", stamp_of([p for p in inputs if os.path.isfile(p)]) + ":".join(res_dirs))
    if ok and os.path.exists(APK):
        return
    shutil.rmtree(GEN_R, ignore_errors=True)
    os.makedirs(GEN_R, exist_ok=True)
    swap_public(RES, APP_RES)
    run(aapt_command(res_dirs, packages, APK, GEN_R))
    swap_back(APK, GEN_R)
    # The app's R classes are the hand-written ones in src/main/java.
    app_r = os.path.join(GEN_R, *APP_PACKAGE.split("."), "R.java")
    if os.path.exists(app_r):
        os.remove(app_r)
    open(stamp, "w").write(stamp_of([p for p in inputs if os.path.isfile(p)]) + ":".join(res_dirs))


# ---- aapt 1 keeps attr at type 1; the R classes have anim at 0x7f01 and attr at 0x7f03 ----------
# The app's public.xml is linked with those two type ids swapped, then every id in the table, the
# compiled XML files and the generated R classes is swapped back.
SWAP = {0x7f01: 0x7f03, 0x7f03: 0x7f01}


def swap_id(v):
    return (SWAP[v >> 16] << 16) | (v & 0xffff) if v >> 16 in SWAP else v


def patch_value(buf, off):
    """Res_value at off: size u16, res0 u8, dataType u8, data u32."""
    if buf[off + 3] in (1, 2, 7, 8):
        struct.pack_into("<I", buf, off + 4, swap_id(struct.unpack_from("<I", buf, off + 4)[0]))


def patch_u32(buf, off):
    struct.pack_into("<I", buf, off, swap_id(struct.unpack_from("<I", buf, off)[0]))


def patch_arsc(buf):
    _, header, _ = struct.unpack_from("<HHI", buf, 0)
    pos = header
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0200 and struct.unpack_from("<I", buf, pos + 8)[0] == 0x7f:
            patch_package(buf, pos, chead, csize)
        pos += csize


def patch_package(buf, start, head, size):
    type_strings = start + struct.unpack_from("<I", buf, start + 268)[0]
    count, _, flags = struct.unpack_from("<III", buf, type_strings + 8)
    offsets = type_strings + struct.unpack_from("<H", buf, type_strings + 2)[0]
    a, b = struct.unpack_from("<I", buf, offsets)[0], struct.unpack_from("<I", buf, offsets + 8)[0]
    struct.pack_into("<I", buf, offsets, b)
    struct.pack_into("<I", buf, offsets + 8, a)
    struct.pack_into("<I", buf, type_strings + 16, flags & ~1)
    pos = start + head
    while pos < start + size:
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype in (0x0201, 0x0202):
            tid = buf[pos + 8]
            buf[pos + 8] = {1: 3, 3: 1}.get(tid, tid)
        if ctype == 0x0201:
            entry_count, entries_start = struct.unpack_from("<II", buf, pos + 12)
            for i in range(entry_count):
                off = struct.unpack_from("<I", buf, pos + chead + 4 * i)[0]
                if off == 0xffffffff:
                    continue
                e = pos + entries_start + off
                esize, eflags = struct.unpack_from("<HH", buf, e)
                if eflags & 1:
                    patch_u32(buf, e + 8)
                    n = struct.unpack_from("<I", buf, e + 12)[0]
                    for k in range(n):
                        m = e + esize + 12 * k
                        patch_u32(buf, m)
                        patch_value(buf, m + 4)
                else:
                    patch_value(buf, e + esize)
        pos += csize


def patch_xml(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        ctype, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if ctype == 0x0180:
            for off in range(pos + chead, pos + csize, 4):
                patch_u32(buf, off)
        elif ctype == 0x0102:
            ext = pos + chead
            a_start, a_size, a_count = struct.unpack_from("<HHH", buf, ext + 8)
            for k in range(a_count):
                patch_value(buf, ext + a_start + a_size * k + 12)
        elif ctype == 0x0104:
            patch_value(buf, pos + chead + 4)
        pos += csize


def swap_public(src, dest):
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(src, dest)
    path = os.path.join(dest, "values", "public.xml")
    text = open(path, encoding="utf-8").read()
    text = re.sub(r'id="0x(7f0[13])', lambda m: 'id="0x%04x' % SWAP[int(m.group(1), 16)], text)
    open(path, "w", encoding="utf-8").write(text)


def swap_back(apk, gen_dir):
    tmp = apk + ".tmp"
    with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, "w") as zout:
        for info in zin.infolist():
            data = bytearray(zin.read(info))
            if info.filename == "resources.arsc":
                patch_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                patch_xml(data)
            zout.writestr(info, bytes(data))
    os.replace(tmp, apk)
    for path in glob.glob(os.path.join(gen_dir, "**", "R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        text = re.sub(r"0x(7f0[13])", lambda m: "0x%04x" % SWAP[int(m.group(1), 16)], text)
        open(path, "w", encoding="utf-8").write(text)


def test_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\nandroid_resource_apk={APK}\n"
                f"android_custom_package={APP_PACKAGE}\n")


def main():
    unpack_aars()
    if "--print-aapt" in sys.argv:
        res_dirs, packages = library_res()
        swap_public(RES, APP_RES)
        print(" ".join(aapt_command(res_dirs, packages, "/tmp/check.ap_", "/tmp/check-r")))
        return
    link()
    test_config()


if __name__ == "__main__":
    main()
