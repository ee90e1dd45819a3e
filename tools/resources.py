#!/usr/bin/env python3
"""Build step: unpacks the library AARs and runs Debian's aapt (v1) on the app's and the libraries' resources.

usage: resources.py <target dir> <android-all jar>
- each AAR's classes.jar and libs/*.jar go into target/classes (test-only AARs into target/test-classes);
- each library's res/ is copied and edited so that aapt v1 takes it (folders -v30 and up dropped, <macro> bodies
  put in place, <id> as <item type="id">, android: attrs unknown to framework-res dropped, ...);
- aapt makes R.java for the app and each library package (target/generated-sources/aapt) and the resource
  package Robolectric loads (target/resources.ap_), with the app's assets and the libraries' (e.g. pdfbox-android's
  fonts); the android: attrs dropped above go back into the styleables.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

TARGET, ANDROID_ALL = sys.argv[1], sys.argv[2]
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
AAR_DIR = os.path.join(TARGET, 'aar')
GEN = os.path.join(TARGET, 'generated-sources', 'aapt')
APP_PACKAGES = ['zendesk.ui.android', 'zendesk.messaging', 'co.belrabex.hypersnapsdk']
# AARs whose POM Maven cannot read (it imports a BOM the registry lacks): fetched from the registry by path.
EXTRA_AARS = ['com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar']
REGISTRY = 'https://repo.maven.apache.org/maven2/'


def extra_aar(path):
    local = os.path.join(os.path.expanduser('~/.m2/repository'), path)
    if not os.path.exists(local):
        import urllib.request
        os.makedirs(os.path.dirname(local), exist_ok=True)
        urllib.request.urlretrieve(REGISTRY + path, local + '.part')
        os.rename(local + '.part', local)
    return local


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r' android:attr/(\w+):', out))


def android_attr_ids():
    out = subprocess.run(['javap', '-constants', '-classpath', ANDROID_ALL, 'android.R$attr'],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def unpack(aar, dest_classes):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AAR_DIR, name)
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if (n.endswith('.class') and not n.startswith('META-INF/')) or n.endswith('.kotlin_module'):
                        z.extract(n, dest_classes)
    return out


def edit_res(res, known, dropped):
    """Edits a library's res/ in place so that aapt v1 takes it; notes dropped styleable attrs in `dropped`."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros = {}
    for f in files:
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()
    ids = set()
    for f in files:
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            new = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', new, flags=re.S)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr\s[^>]*?name="android:(\w+)"[^>]*?/>', r'<attr name="android:\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)

            def styleable(m):
                body = m.group(2)
                for a in re.findall(r'<attr name="android:(\w+)"\s*/>', body):
                    if a not in known:
                        dropped.append((m.group(1), a))
                body = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                              lambda x: x.group(0) if x.group(1) in known else '', body)
                return m.group(0)[:m.start(2) - m.start(0)] + body + '</declare-styleable>'
            new = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, new, flags=re.S)
            new = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                         lambda x: x.group(0) if x.group(1) in known else '', new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda x: x.group(0) if x.group(1) in known else '', new)
        ids.update(re.findall(r'"@id/(\w+)"', new))
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    if ids:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_forward_ids.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def restore_attrs(dropped, ids):
    """Puts the android: attrs dropped from the styleables back into each R, in sorted place."""
    by_styleable = {}
    for s, a in dropped:
        if a in ids:
            by_styleable.setdefault(s, set()).add(a)
    for r in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        for s, attrs in by_styleable.items():
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % re.escape(s), text)
            if not m:
                continue
            values = [int(v, 16) if v.strip().lower().startswith('0x') else int(v)
                      for v in m.group(1).replace('\n', ' ').split(',') if v.strip()]
            fields = dict((n, int(i)) for n, i in re.findall(r'public static (?:final )?int %s_(\w+)\s*=\s*(\d+);' % re.escape(s), text))
            names = sorted(fields, key=fields.get)
            pairs = list(zip(values, names))
            for a in attrs:
                if ('android_' + a) not in fields:
                    pairs.append((ids[a], 'android_' + a))
            pairs.sort(key=lambda p: p[0] & 0xffffffff)
            text = text[:m.start(1)] + ', '.join('0x%08x' % (v & 0xffffffff) for v, _ in pairs) + text[m.end(1):]
            text = re.sub(r'\s*public static (?:final )?int %s_\w+\s*=\s*\d+;' % re.escape(s), '', text)
            decl = ''.join('\n        public static int %s_%s = %d;' % (s, n, i) for i, (_, n) in enumerate(pairs))
            text = text.replace(text[m.start(0):text.index(';', m.start(0)) + 1],
                                text[m.start(0):text.index(';', m.start(0)) + 1] + decl, 1)
        open(r, 'w', encoding='utf-8').write(text)


def main():
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    known = framework_attrs()
    main_aars = sorted(glob.glob(os.path.join(TARGET, 'aars', 'main', '*.aar')) + [extra_aar(p) for p in EXTRA_AARS])
    names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(TARGET, 'aars', 'test', '*.aar'))) if os.path.basename(a) not in names]
    stamp = os.path.join(AAR_DIR, 'stamp')
    listing = '\n'.join(main_aars + ['test'] + test_aars)
    fresh = not (os.path.exists(stamp) and open(stamp).read() == listing)
    res_dirs, asset_dirs, packages, dropped = [], [], [], []
    for aar in main_aars + test_aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(AAR_DIR, name)
        if fresh:
            out = unpack(aar, classes if aar in main_aars else test_classes)
            if os.path.isdir(os.path.join(out, 'res')):
                edit_res(os.path.join(out, 'res'), known, dropped)
        if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
        if aar in main_aars and os.path.isdir(os.path.join(out, 'assets')):
            asset_dirs.append(os.path.join(out, 'assets'))
        pkg = manifest_package(os.path.join(out, 'AndroidManifest.xml'))
        if pkg and os.path.exists(os.path.join(out, 'R.txt')) and os.path.getsize(os.path.join(out, 'R.txt')):
            packages.append(pkg)
    dropped_file = os.path.join(AAR_DIR, 'dropped')
    if fresh:
        open(dropped_file, 'w').write('\n'.join(f'{s} {a}' for s, a in dropped))
        open(stamp, 'w').write(listing)
    dropped = [tuple(l.split()) for l in open(dropped_file).read().splitlines() if l]

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '23', '--target-sdk-version', '29',
           '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    for a in ([assets] if os.path.isdir(assets) else []) + asset_dirs:
        cmd += ['-A', a]
    extra = sorted(set(packages + APP_PACKAGES) - {'com.taldaria.wazirx'})
    cmd += ['-J', GEN, '-F', os.path.join(TARGET, 'resources.ap_'), '--extra-packages', ':'.join(extra)]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.stderr.write(p.stderr)
        sys.exit(p.returncode)
    for r in glob.glob(os.path.join(GEN, '**', 'R.java'), recursive=True):
        text = open(r, encoding='utf-8').read()
        text = re.sub(r'[ \t]*/\*\*.*?\*/\n', '', text, flags=re.S)
        open(r, 'w', encoding='utf-8').write(text)
    restore_attrs(dropped, android_attr_ids())


if __name__ == '__main__':
    main()
