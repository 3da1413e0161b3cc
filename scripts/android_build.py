#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in the initialize phase).

Unpacks the AARs that dependency:copy-dependencies put in target/aars: their classes go to
target/classes, their res (rewritten for Debian's aapt v1, ../shared/ANDROID-BUILD.md) to
target/aar-res. Then aapt writes R.java for the app and every library package and the resource
table (target/app.ap_) that Robolectric reads.
usage: android_build.py <project dir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def rewrite_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*(/>|></id>)', r'<item type="id" name="\1"/>', text)
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)

    def styleable(m):
        seen, out = set(), []
        for line in re.split(r'(?=<attr )', m.group(0)):
            name = re.match(r'<attr [^>]*?name="([^"]+)"', line)
            if name:
                if name.group(1) in seen:
                    line = re.sub(r'^<attr [^>]*/>', '', line)
                seen.add(name.group(1))
                if name.group(1).startswith('android:'):
                    line = re.sub(r'^(<attr [^>]*?)\s*format="[^"]*"\s*', r'\1 ', line)
            out.append(line)
        return ''.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    return text, macros


def copy_res(src, dst, macros):
    for folder in os.listdir(src):
        qual = re.search(r'-v(\d+)(-|$)', folder)
        if qual and int(qual.group(1)) > 29:
            continue
        for path in glob.glob(os.path.join(src, folder, '*')):
            out = os.path.join(dst, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not path.endswith('.xml'):
                shutil.copy(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if folder.startswith('values'):
                text = rewrite_values(text)[0]
            else:
                text = re.sub(r'="@id/', '="@+id/', text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            for name, value in macros.items():
                text = text.replace('@macro/' + name, value)
            open(out, 'w', encoding='utf-8').write(text)


def main(project):
    target = os.path.join(project, 'target')
    unpacked, res_root = os.path.join(target, 'aar'), os.path.join(target, 'aar-res')
    shutil.rmtree(os.path.join(target, 'java-src'), ignore_errors=True)  # copied anew: a file put on the left-out list must go
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        home = os.path.join(unpacked, name)
        if not os.path.isdir(home):
            zipfile.ZipFile(aar).extractall(home)
            for jar in [os.path.join(home, 'classes.jar')] + glob.glob(os.path.join(home, 'libs', '*.jar')):
                if os.path.exists(jar):
                    zipfile.ZipFile(jar).extractall(os.path.join(target, 'classes'))
        manifest = open(os.path.join(home, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(home, 'res')
        if os.path.isdir(res) and os.listdir(res):
            dst = os.path.join(res_root, name)
            if not os.path.isdir(dst):
                macros = {}
                for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
                    macros.update(rewrite_values(open(values, encoding='utf-8').read())[1])
                copy_res(res, dst, macros)
            res_dirs.append(dst)
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(project, 'src/main/AndroidManifest.xml'), '-S', os.path.join(project, 'src/main/res')]
    for res in res_dirs:
        command += ['-S', res]
    command += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(sorted(set(packages))),
                '-F', os.path.join(target, 'app.ap_')]
    subprocess.run(command, check=True)


if __name__ == '__main__':
    main(sys.argv[1])
