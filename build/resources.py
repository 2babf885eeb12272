#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AAR dependencies that Maven copied to target/aar,
puts their classes on the class path, and runs Debian's aapt over the app's and the AARs'
resources to make R and target/resources.ap_ for Robolectric."""
import glob, os, re, shutil, subprocess, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

res_dirs, packages = [], []
for scope, classes in (("main", "classes"), ("test", "test-classes")):
    for aar in sorted(glob.glob(os.path.join(T, "aar", scope, "*.aar"))):
        if scope == "test" and os.path.exists(os.path.join(T, "aar", "main", os.path.basename(aar))):
            continue
        out = os.path.join(T, "aar-unpacked", scope, os.path.basename(aar)[:-4])
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                zipfile.ZipFile(jar).extractall(os.path.join(T, classes))
        if scope == "test":
            continue
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for xml in glob.glob(os.path.join(res, "values*", "*.xml")):
                with open(xml, encoding="utf-8") as f:
                    text = f.read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                if fixed != text:
                    with open(xml, "w", encoding="utf-8") as f:
                        f.write(fixed)
            res_dirs.append(res)
        rtxt = os.path.join(out, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
       "-S", os.path.join(ROOT, "src", "main", "res")]
for res in res_dirs:
    cmd += ["-S", res]
assets = os.path.join(ROOT, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
os.makedirs(os.path.join(T, "generated-sources", "r"), exist_ok=True)
cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", os.path.join(T, "generated-sources", "r"),
        "-F", os.path.join(T, "resources.ap_")]
subprocess.run(cmd, check=True)

config = os.path.join(T, "test-classes", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenlavex.hdplayer\n"
            % (manifest, os.path.join(T, "resources.ap_")))
