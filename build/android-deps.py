#!/usr/bin/env python3
"""Flatten Android (AAR/KMP) dependencies for Maven, the way Gradle would resolve them.

Maven cannot resolve most AndroidX/Google graphs itself: their POMs name AAR
dependencies without <type>aar</type> (Maven then looks for a .jar that does not
exist), pin siblings with ranges like [1.8.0] (Maven: "Could not resolve version
conflict"), and Kotlin-multiplatform roots hold no classes (Gradle follows the
.module file to the -android / -jvm artifact).  This helper reads the Gradle
module metadata (.module, else the .pom), picks the android/jvm runtime
variant, takes the highest requested version of every module (Gradle's rule,
dependency constraints included) and writes one flat <dependency> list, every
entry with its real type and an exclusion of all transitives.

usage: build/android-deps.py android-deps.txt [pom.xml]
  android-deps.txt: one group:artifact:version per line (# comments);
  a line "!group" or "!group:artifact" leaves those modules out of the list.
  With pom.xml, the block between <!-- BEGIN android-deps --> and
  <!-- END android-deps --> is replaced; else the block is printed.
Files are fetched with `mvn dependency:get` into the normal local repository.
"""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
MVN = ["mvn", "-q", "-B", "org.apache.maven.plugins:maven-dependency-plugin:3.11.0:get", "-Dtransitive=false"]
if os.environ.get("M2_REPO"):
    MVN.append("-Dmaven.repo.local=" + REPO)


def vkey(v):
    out = []
    for p in re.split(r"[.\-]", v):
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            m = re.match(r"(alpha|beta|rc|dev|m)(\d*)$", p.lower())
            q = {"dev": 0, "alpha": 1, "beta": 2, "m": 2, "rc": 3}
            out.append((1, q[m.group(1)], int(m.group(2) or 0)) if m else (1, 4, p))
    return out + [(1, 5, "")]  # a release sorts after its pre-releases


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{ext}")


def fetch(gav):
    g, a, v = gav
    for ext in ("module", "pom"):
        if os.path.exists(path(g, a, v, ext)):
            return
        subprocess.run(MVN + [f"-Dartifact={g}:{a}:{v}:{ext}"], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if os.path.exists(path(g, a, v, ext)):
            return
    sys.exit(f"not served: {g}:{a}:{v}")


def clean_version(ver):
    if isinstance(ver, dict):
        ver = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
    if not ver:
        return None
    ver = ver.strip()
    if ver[0] in "[(":  # [1.8.0] or [1.0,2.0): take the lower bound
        ver = ver.strip("[]()").split(",")[0].strip()
    return ver or None


def describe(g, a, v):
    """-> (kind, deps, constraints); kind: 'aar' | 'jar' | 'maven-jar' | None (no file)"""
    mod = path(g, a, v, "module")
    if os.path.exists(mod):
        variants = json.load(open(mod))["variants"]

        def score(var):
            at = var.get("attributes", {})
            if at.get("org.gradle.category") != "library" or at.get("org.gradle.usage") != "java-runtime":
                return -1
            return {"androidJvm": 3, "jvm": 2}.get(at.get("org.jetbrains.kotlin.platform.type"), 1)
        best = max(variants, key=score)
        if score(best) < 0:
            return None, [], []
        if "available-at" in best:  # Kotlin multiplatform root -> its android/jvm module
            t = best["available-at"]
            return None, [(t["group"], t["module"], t["version"])], []
        deps = [(d["group"], d["module"], clean_version(d.get("version")))
                for d in best.get("dependencies", [])
                if d.get("attributes", {}).get("org.gradle.category") not in ("platform", "enforced-platform")]
        cons = [(d["group"], d["module"], clean_version(d.get("version")))
                for d in best.get("dependencyConstraints", [])]
        files = [f["name"] for f in best.get("files", [])]
        kind = "aar" if any(f.endswith(".aar") for f in files) else ("jar" if files else None)
        return kind, [d for d in deps if d[2]], [c for c in cons if c[2]]
    # No Gradle metadata: a plain Maven artifact (let Maven resolve its jars) or an old AAR.
    root = ET.parse(path(g, a, v, "pom")).getroot()
    ns = {"m": root.tag[1:].split("}")[0]} if root.tag.startswith("{") else {"m": ""}
    find = (lambda e, t: e.find(f"m:{t}", ns)) if ns["m"] else (lambda e, t: e.find(t))
    pk = find(root, "packaging")
    if pk is None or pk.text != "aar":
        return ("maven-jar" if pk is None or pk.text in ("jar", "bundle") else None), [], []
    deps = []
    dl = find(root, "dependencies")
    for d in (list(dl) if dl is not None else []):
        sc, opt, ver = find(d, "scope"), find(d, "optional"), find(d, "version")
        if (sc is not None and sc.text not in ("compile", "runtime")) or (opt is not None and opt.text == "true"):
            continue
        if ver is not None and clean_version(ver.text) and "$" not in ver.text:
            deps.append((find(d, "groupId").text, find(d, "artifactId").text, clean_version(ver.text)))
    return "aar", deps, []


def resolve(roots):
    sel = {}
    for g, a, v in roots:
        if (g, a) not in sel or vkey(v) > vkey(sel[(g, a)]):
            sel[(g, a)] = v
    info = {}
    with ThreadPoolExecutor(8) as pool:
        for _ in range(50):
            changed, seen, frontier, cons = False, set(), [(g, a) for g, a, _ in roots], {}
            while frontier:
                todo = [ga for ga in dict.fromkeys(frontier) if ga not in seen]
                seen.update(todo)
                keys = [(g, a, sel[(g, a)]) for g, a in todo]
                list(pool.map(fetch, [k for k in keys if k not in info]))
                frontier = []
                for key in keys:
                    if key not in info:
                        info[key] = describe(*key)
                    for dg, da, dv in info[key][1]:
                        if (dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)]):
                            sel[(dg, da)], changed = dv, True
                        frontier.append((dg, da))
                    for cg, ca, cv in info[key][2]:
                        cons.setdefault((cg, ca), []).append(cv)
            for ga in seen:  # constraints only raise modules that are in the graph
                for cv in cons.get(ga, []):
                    if vkey(cv) > vkey(sel[ga]):
                        sel[ga], changed = cv, True
            if not changed:
                break
    # order: every module before the modules it depends on (aapt: the first -S wins)
    order, done = [], set()

    def visit(ga):
        if ga in done:
            return
        done.add(ga)
        for dg, da, _ in info[(ga[0], ga[1], sel[ga])][1]:
            visit((dg, da))
        order.append(ga)
    for g, a, _ in roots:
        visit((g, a))
    return [(g, a, sel[(g, a)], info[(g, a, sel[(g, a)])][0]) for g, a in reversed(order)]


def main():
    roots, skip = [], set()
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if line.startswith("!"):
            skip.add(line[1:])
        elif line:
            roots.append(tuple(line.split(":")))
    out, resolved = [], resolve(roots)
    got = {(g, a): v for g, a, v, _ in resolved}
    for g, a, v in roots:  # like Gradle, a higher version asked for elsewhere in the graph wins
        if got.get((g, a), v) != v:
            print(f"note: {g}:{a} {v} -> {got[(g, a)]}", file=sys.stderr)
    for g, a, v, kind in resolved:
        if kind is None or g in skip or f"{g}:{a}" in skip:
            continue
        t = "<type>aar</type>" if kind == "aar" else ""
        ex = "" if kind == "maven-jar" else "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{ex}</dependency>")
    block = "\n".join(out)
    if len(sys.argv) > 2:
        pom = open(sys.argv[2]).read()
        pom, n = re.subn(r"(<!-- BEGIN android-deps[^>]*-->).*?\n(\s*<!-- END android-deps -->)",
                         lambda m: m.group(1) + "\n" + block + "\n" + m.group(2), pom, flags=re.S)
        if n != 1:
            sys.exit("no BEGIN/END android-deps markers in " + sys.argv[2])
        open(sys.argv[2], "w").write(pom)
        print(f"{len(out)} dependencies written to {sys.argv[2]}", file=sys.stderr)
    else:
        print(block)


if __name__ == "__main__":
    main()
