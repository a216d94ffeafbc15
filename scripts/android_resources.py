#!/usr/bin/env python3
"""Build step (run by exec-maven-plugin in generate-sources).

Unzips the AARs that maven-dependency-plugin copied into target/aar (main) and target/aar-test (tests),
puts their classes where javac and Robolectric see them, runs Debian's aapt once over the app's and the
AARs' resources to make R and target/resources.ap_, and writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
RES = os.path.join(BASE, 'src/main/res')
ASSETS = os.path.join(BASE, 'src/main/assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R packages that the project's own code imports besides its manifest package.
OWN_EXTRA = ['com.norratix.wearaday.record']


def unpack(folder, classes, skip=()):
    """Unzips each AAR in folder but those named in skip; returns (res dirs, manifest packages)."""
    res_dirs, packages = [], []
    if not os.path.isdir(folder):
        return res_dirs, packages
    for name in sorted(os.listdir(folder)):
        if not name.endswith('.aar') or name in skip:
            continue
        out = os.path.join(folder, name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(folder, name)) as aar:
            aar.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
    return res_dirs, packages


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = unpack(os.path.join(TARGET, 'aar'), classes)
    main_aars = os.listdir(os.path.join(TARGET, 'aar')) if os.path.isdir(os.path.join(TARGET, 'aar')) else []
    unpack(os.path.join(TARGET, 'aar-test'), test_classes, main_aars)

    gen = os.path.join(TARGET, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(ASSETS, exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '--extra-packages', ':'.join(packages + OWN_EXTRA),
           '-M', MANIFEST, '-S', RES]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-A', ASSETS, '-I', FRAMEWORK, '-J', gen, '-F', apk]
    subprocess.run(cmd, check=True)

    config = os.path.join(test_classes, 'com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_custom_package=com.norratix.wearaday\n')


if __name__ == '__main__':
    sys.exit(main())
