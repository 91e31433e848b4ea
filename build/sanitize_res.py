#!/usr/bin/env python3
"""Copies a library's res/ folder, leaving out what Debian's aapt (API 29) can't read:
attributes, styleable entries and style items of the android namespace that API 29 lacks,
resource folders whose qualifiers it doesn't know, and value tags that only aapt2 knows.
  sanitize_res.py SRC DST"""
import os, re, shutil, sys, zipfile

src, dst = sys.argv[1], sys.argv[2]
fw = '/usr/share/android-framework-res/framework-res.apk'
known = set()
with zipfile.ZipFile(fw) as z:
    data = z.read('resources.arsc')
# attribute names of the framework: every ASCII word in its string pools is a superset of them
for m in re.finditer(rb'[A-Za-z][A-Za-z0-9_]{1,80}', data):
    known.add(m.group().decode())
for m in re.finditer(rb'(?:[A-Za-z]\x00)(?:[A-Za-z0-9_]\x00){1,80}', data):
    known.add(m.group().decode('utf-16-le'))

def ok(name):
    return name in known

attr_re = re.compile(r'\s+android:(\w+)="[^"]*"')
item_re = re.compile(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)', re.S)
styleable_attr_re = re.compile(r'<attr\s+name="android:(\w+)"\s*(/>|>.*?</attr>)', re.S)
aapt2_only = re.compile(r'<(macro|overlayable|staging-public-group|staging-public-group-final)\b.*?</\1>|<(macro|overlayable)\b[^>]*/>', re.S)

fraction_dimen = re.compile(r'<dimen\s+name="(\w+)"\s*>([\d.]+%p?)</dimen>')
id_tag = re.compile(r'<id(\s[^>]*?)\s*/>')
android_attr_format = re.compile(r'<attr\s+format="[^"]*"\s+name="android:(\w+)"')

macro_def = re.compile(r'<macro\s+name="(\w+)"\s*>(.*?)</macro>', re.S)
macros = {}
for dirpath, dirs, files in os.walk(src):
    if os.path.basename(dirpath).startswith('values'):
        for f in files:
            if f.endswith('.xml'):
                macros.update(macro_def.findall(open(os.path.join(dirpath, f), encoding='utf-8').read()))

def expand(m):
    value = macros.get(m.group(1), m.group(0)).strip()
    return macro_use.sub(expand, value) if value.startswith('@macro/') else value

macro_use = re.compile(r'@macro/(\w+)')

def too_new(folder):
    v = re.search(r'-v(\d+)$', folder)
    return v and int(v.group(1)) > 29

for dirpath, dirs, files in os.walk(src):
    rel = os.path.relpath(dirpath, src)
    if too_new(rel):
        continue
    out = os.path.join(dst, rel)
    os.makedirs(out, exist_ok=True)
    for f in files:
        s, d = os.path.join(dirpath, f), os.path.join(out, f)
        if not f.endswith('.xml'):
            shutil.copyfile(s, d)
            continue
        text = open(s, encoding='utf-8').read()
        text = aapt2_only.sub('', text)
        text = macro_use.sub(expand, text)
        if not rel.startswith('values'):
            text = text.replace('"@id/', '"@+id/')
        text = item_re.sub(lambda m: m.group(0) if ok(m.group(1)) else '', text)
        text = styleable_attr_re.sub(lambda m: m.group(0) if ok(m.group(1)) else '', text)
        text = fraction_dimen.sub(r'<item name="\1" type="dimen">\2</item>', text)
        text = id_tag.sub(r'<item type="id"\1/>', text)
        text = android_attr_format.sub(r'<attr name="android:\1"', text)
        text = attr_re.sub(lambda m: m.group(0) if ok(m.group(1)) else '', text)
        open(d, 'w', encoding='utf-8').write(text)
