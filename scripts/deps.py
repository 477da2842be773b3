#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml (between the deps:begin/deps:end markers).

Plain Maven resolution fails for current AndroidX (strict group ranges, AAR modules listed without
their type, nearest-wins picking versions older than the libraries were built for). This walks the
POMs from Maven Central, keeps the highest version of each module with its real packaging, and
writes every module as a direct dependency with a `*:*` exclusion. Rerun it when ROOTS change:
    python3 scripts/deps.py
"""
import os
import re
import sys
import urllib.request
import xml.etree.ElementTree as ET

CENTRAL = "https://repo.maven.apache.org/maven2/"
CACHE = os.path.expanduser("~/.m2/repository/")

# Direct dependencies of the app (scope compile unless a scope is given).
ROOTS = """
org.jetbrains.kotlin:kotlin-stdlib:2.0.21
org.jetbrains.kotlin:kotlin-reflect:2.0.21
org.jetbrains.kotlin:kotlin-parcelize-runtime:2.0.21
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
io.coil-kt.coil3:coil-android:3.0.4
io.coil-kt.coil3:coil-network-okhttp-jvm:3.0.4
io.coil-kt.coil3:coil-network-core-android:3.0.4
cn.therouter:router:1.3.0
io.github.cymchad:BaseRecyclerViewAdapterHelper4:4.1.4
androidx.appcompat:appcompat:1.7.0
androidx.core:core-ktx:1.13.1
androidx.core:core-splashscreen:1.0.1
androidx.activity:activity-ktx:1.9.3
androidx.activity:activity-compose:1.9.3
androidx.compose.runtime:runtime-android:1.7.5
androidx.compose.ui:ui-android:1.7.5
androidx.fragment:fragment-ktx:1.8.5
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7
androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7
androidx.lifecycle:lifecycle-runtime-ktx:2.8.7
androidx.lifecycle:lifecycle-process:2.8.7
androidx.recyclerview:recyclerview:1.3.2
androidx.constraintlayout:constraintlayout:2.1.4
androidx.viewpager2:viewpager2:1.1.0
androidx.work:work-runtime-ktx:2.9.1
androidx.camera:camera-view:1.5.3
androidx.camera:camera-lifecycle:1.5.3
androidx.camera:camera-camera2:1.5.3
com.google.android.material:material:1.12.0
androidx.databinding:viewbinding:8.7.2
com.squareup.moshi:moshi:1.15.1
com.squareup.moshi:moshi-kotlin:1.15.1
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-moshi:2.11.0
com.squareup.okhttp3:okhttp:4.12.0
com.squareup.okhttp3:okhttp-sse:4.12.0
com.airbnb.android:lottie:6.4.0
io.github.scwang90:refresh-layout-kernel:2.1.0
io.github.jeremyliao:live-event-bus-x:1.8.0
com.tencent.mm.opensdk:wechat-sdk-android:6.8.34
com.google.dagger:hilt-android:2.50
com.google.dagger:hilt-core:2.50
com.google.dagger:dagger:2.50
javax.inject:javax.inject:1
junit:junit:4.13.2:test
org.robolectric:robolectric:4.18.1:test
"""

# Versions forced whatever the POMs ask for.
PINS = {
    "org.jetbrains.kotlin:*": "2.0.21",
    "org.jetbrains.kotlinx:kotlinx-coroutines-core": "1.9.0",
    "androidx.collection:collection": "1.4.4",
    "androidx.collection:collection-jvm": "1.4.4",
    "androidx.collection:collection-ktx": "1.4.4",
    "androidx.lifecycle:lifecycle-common-java8": "2.8.7",
    "androidx.lifecycle:lifecycle-viewmodel-savedstate": "2.8.7",
    "androidx.lifecycle:lifecycle-service": "2.8.7",
    "com.squareup.okhttp3:okhttp": "4.12.0",
    "androidx.tracing:tracing": "1.2.0",
    "com.google.guava:listenablefuture": "1.0",
    "androidx.compose.runtime:*": "1.7.5",
    "androidx.compose.ui:*": "1.7.5",
    "org.robolectric:nativeruntime-dist-compat": "1.0.19",
}
# Modules left out: databinding runtime (not served), the real MMKV (native only: stubs/mmkv replaces it).
SKIP = {"androidx.databinding:databinding-runtime", "androidx.databinding:databinding-adapters",
        "androidx.databinding:databinding-common", "com.tencent:mmkv", "com.tencent:mmkv-static",
        # the JVM build of Coil's network core; Android uses coil-network-core-android
        "io.coil-kt.coil3:coil-network-core-jvm", "io.coil-kt.coil3:coil-core-jvm"}

NS = "{http://maven.apache.org/POM/4.0.0}"
_poms = {}


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        with open(local, "rb") as f:
            return f.read()
    try:
        with urllib.request.urlopen(CENTRAL + path, timeout=60) as r:
            data = r.read()
    except Exception:
        return None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    with open(local, "wb") as f:
        f.write(data)
    return data


def exists(path):
    if os.path.exists(os.path.join(CACHE, path)):
        return True
    req = urllib.request.Request(CENTRAL + path, method="HEAD")
    try:
        with urllib.request.urlopen(req, timeout=60) as r:
            return r.status == 200
    except Exception:
        return False


def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def text(el, tag, default=None):
    x = el.find(NS + tag) if el is not None else None
    return x.text.strip() if x is not None and x.text else default


def pom(g, a, v):
    """Returns (props, managed, deps, packaging) of a POM with its parents merged."""
    key = (g, a, v)
    if key in _poms:
        return _poms[key]
    data = fetch(gpath(g, a, v, "pom"))
    if data is None:
        raise SystemExit(f"no POM for {g}:{a}:{v}")
    root = ET.fromstring(data)
    props, managed = {}, {}
    parent = root.find(NS + "parent")
    if parent is not None:
        pp, pm, _, _ = pom(text(parent, "groupId"), text(parent, "artifactId"), text(parent, "version"))
        props.update(pp)
        managed.update(pm)
    props.update({"project.version": v, "version": v, "project.groupId": g, "project.artifactId": a,
                  "pom.version": v})
    if parent is not None:
        props["project.parent.version"] = text(parent, "version")
    for p in root.find(NS + "properties") or []:
        props[p.tag.replace(NS, "")] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s

    dm = root.find(NS + "dependencyManagement")
    for d in (dm.find(NS + "dependencies") if dm is not None else None) or []:
        dg, da, dv = sub(text(d, "groupId")), sub(text(d, "artifactId")), sub(text(d, "version", ""))
        if text(d, "scope") == "import":
            _, bm, _, _ = pom(dg, da, dv)
            for k, val in bm.items():
                managed.setdefault(k, val)
        else:
            managed[f"{dg}:{da}"] = (dv, text(d, "type"))
    deps = []
    for d in root.find(NS + "dependencies") or []:
        if text(d, "optional") == "true" or text(d, "scope") in ("test", "provided", "system"):
            continue
        dg, da = sub(text(d, "groupId")), sub(text(d, "artifactId"))
        dv, dt = sub(text(d, "version", "")), text(d, "type")
        mv, mt = managed.get(f"{dg}:{da}", ("", None))
        deps.append((dg, da, dv or mv, dt or mt))
    result = (props, managed, deps, text(root, "packaging", "jar"))
    _poms[key] = result
    return result


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in re.split(r"[.\-]", v)]


def clean(v):
    m = re.match(r"^[\[(]([^,\])]*)", v)
    return m.group(1) if m else v


def pinned(g, a, v):
    return PINS.get(f"{g}:{a}") or PINS.get(f"{g}:*") or v


def main():
    roots = []
    for line in ROOTS.split():
        g, a, v, *scope = line.split(":")
        roots.append((g, a, v, scope[0] if scope else "compile"))
    best, scope_of = {}, {}
    queue = [(g, a, v, s) for g, a, v, s in roots]
    while queue:
        g, a, v, s = queue.pop()
        ga = f"{g}:{a}"
        if ga in SKIP:
            continue
        v = pinned(g, a, clean(v))
        if ga in best and vkey(best[ga]) >= vkey(v):
            if s == "compile" and scope_of.get(ga) != "compile":
                scope_of[ga] = "compile"
                queue.append((g, a, best[ga], s))
            continue
        best[ga] = v
        if scope_of.get(ga) != "compile":
            scope_of[ga] = s
        for dg, da, dv, _ in pom(g, a, v)[2]:
            queue.append((dg, da, dv, s))
    # Keep only what the chosen versions still reach.
    reach, todo = {}, [(g, a, s) for g, a, _, s in roots]
    while todo:
        g, a, s = todo.pop()
        ga = f"{g}:{a}"
        if ga in SKIP or (ga in reach and (reach[ga] == "compile" or s == "test")):
            continue
        reach[ga] = s
        todo += [(dg, da, s) for dg, da, _, _ in pom(g, a, best[ga])[2]]
    lines = []
    for ga in sorted(reach):
        g, a = ga.split(":")
        v = best[ga]
        packaging = pom(g, a, v)[3]
        ext = "aar" if packaging == "aar" else "jar"
        if not exists(gpath(g, a, v, ext)):
            ext = "aar" if ext == "jar" and exists(gpath(g, a, v, "aar")) else None
        if ext is None:
            continue
        scope = "" if reach[ga] == "compile" else f"<scope>{reach[ga]}</scope>"
        typ = "<type>aar</type>" if ext == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                     f"{typ}{scope}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                     f"</exclusion></exclusions></dependency>")
    pom_path = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "pom.xml")
    with open(pom_path) as f:
        text_ = f.read()
    begin, end = "<!-- deps:begin -->", "    <!-- deps:end -->"
    i, j = text_.index(begin) + len(begin), text_.index(end)
    with open(pom_path, "w") as f:
        f.write(text_[:i] + "\n" + "\n".join(lines) + "\n" + text_[j:])
    print(f"{len(lines)} dependencies written", file=sys.stderr)


if __name__ == "__main__":
    main()
