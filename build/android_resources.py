#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied into target/aars (and target/test-aars) and makes R with aapt.

Each AAR's classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes);
its res/ joins the app's res/ in one `aapt package` call, which writes R.java for the app and for each
library package, and target/app-res.apk, the resource package that Robolectric reads.
Usage: python3 build/android_resources.py <framework-res.apk>
"""
import glob, io, os, re, subprocess, sys, zipfile

TARGET = 'target'


def unpack(aar, classes):
    name = os.path.splitext(os.path.basename(aar))[0]
    out = os.path.join(TARGET, 'aar', name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    jar.extractall(classes)
    return out


def fix_values(res):
    # Debian's aapt reads neither <id name="x"/> nor a format on a redeclared android: attribute.
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', fixed)
        if fixed != text:
            open(path, 'w', encoding='utf-8').write(fixed)


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def main(framework_res):
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        out = unpack(aar, os.path.join(TARGET, 'classes'))
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_values(res)
            res_dirs.append(res)
        r_txt = os.path.join(out, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(package_of(os.path.join(out, 'AndroidManifest.xml')))
    runtime = set(os.listdir(os.path.join(TARGET, 'aars')))
    for aar in sorted(glob.glob(os.path.join(TARGET, 'test-aars', '*.aar'))):
        if os.path.basename(aar) not in runtime:
            unpack(aar, os.path.join(TARGET, 'test-classes'))

    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(r_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', framework_res, '-J', r_dir, '--extra-packages', ':'.join(packages),
            '-F', os.path.join(TARGET, 'app-res.apk')]
    sys.exit(subprocess.call(cmd))


if __name__ == '__main__':
    main(sys.argv[1])
