#!/usr/bin/env python3
"""Makes the project's Android libraries usable by Maven, before the Maven build runs.

Maven puts no AAR on a class path, and many library POMs name an AAR-only artifact as a jar. For every
such artifact in the project's dependency tree this script fetches the AAR and installs its classes
(classes.jar with libs/*.jar merged in) into the local repository as the jar of the same coordinates,
and unpacks its res/ and AndroidManifest.xml beside it (A-V-aar/) for aapt.

  build/aars.py            install what is missing, until Maven resolves the whole tree
  build/aars.py --update   also rewrite the generated AAR section of pom.xml: every AAR in the tree,
                           named as a jar so that its classes reach the class path
"""
import os, re, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
POM = os.path.join(ROOT, 'pom.xml')
BEGIN, END = '<!-- AARS: written by build/aars.py with update -->', '<!-- /AARS -->'


def mvn(args, cwd=ROOT):
    r = subprocess.run(['mvn', '-B'] + args, cwd=cwd, capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def path(g, a, v, ext):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.{ext}')


def fetch_aars(coords):
    """Downloads the AARs (no dependencies) into the local repository."""
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in coords)
    with tempfile.TemporaryDirectory() as d:
        open(os.path.join(d, 'pom.xml'), 'w').write(
            '<project><modelVersion>4.0.0</modelVersion><groupId>tmp</groupId><artifactId>aars</artifactId>'
            f'<version>1</version><dependencies>{deps}</dependencies></project>')
        code, out = mvn(['-q', 'dependency:resolve'], cwd=d)
        if code:
            print(out[-3000:])


def install(g, a, v):
    aar = path(g, a, v, 'aar')
    if not os.path.exists(aar):
        return False
    jar = path(g, a, v, 'jar')
    seen = set()
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(jar + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
        inner = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for n in inner:
            with zipfile.ZipFile(z.open(n)) as cj:
                for e in cj.infolist():
                    if e.filename in seen or e.filename == 'META-INF/MANIFEST.MF':
                        continue
                    seen.add(e.filename)
                    out.writestr(e, cj.read(e.filename))
        resdir = path(g, a, v, 'aar')[:-4] + '-aar'
        for n in z.namelist():
            if n.startswith('res/') or n == 'AndroidManifest.xml' or n == 'R.txt':
                z.extract(n, resdir)
    os.replace(jar + '.tmp', jar)
    rr = os.path.join(os.path.dirname(jar), '_remote.repositories')
    text = open(rr).read() if os.path.exists(rr) else ''
    if f'{a}-{v}.jar>' not in text:
        open(rr, 'a').write(f'{a}-{v}.jar>=\n')
    for f in os.listdir(os.path.dirname(jar)):
        if f.endswith('.jar.lastUpdated'):
            os.remove(os.path.join(os.path.dirname(jar), f))
    return True


def missing_jars(out):
    m = re.search(r'The following artifacts could not be resolved: (.*?)(?:: Could not find| -> \[Help|: [\w.\-]+:[\w.\-]+:\w+:[\w.\-]+ was not found|$)', out, re.S)
    if not m:
        m2 = re.search(r'Could not find artifact ([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)', out)
        return [m2.groups()] if m2 else []
    return [tuple(x.split(':')[0:2] + [x.split(':')[-1]]) for x in re.findall(r'[\w.\-]+:[\w.\-]+:jar:[\w.\-]+', m.group(1))]


def settle():
    for _ in range(8):
        code, out = mvn(['dependency:resolve', '-DincludeScope=test'])
        if code == 0:
            return out
        miss = missing_jars(out)
        if not miss:
            sys.exit('build/aars.py: Maven does not resolve the tree:\n' + '\n'.join(
                l for l in out.splitlines() if 'ERROR' in l)[:4000])
        fetch_aars(miss)
        done = [c for c in miss if install(*c)]
        print(f'installed {len(done)} AAR classes as jars; not AARs: {sorted(set(miss) - set(done))}')
        if not done:
            sys.exit('build/aars.py: these jars are not served and no AAR stands for them: ' + str(miss))
    sys.exit('build/aars.py: still unresolved after 8 rounds')


def aars_in_tree():
    code, out = mvn(['dependency:list', '-DincludeScope=runtime', '-DoutputAbsoluteArtifactFilename=true'])
    found = []
    for g, a, t, v in re.findall(r'^\[INFO\]\s+([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):\w+', out, re.M):
        if t == 'aar' or os.path.exists(path(g, a, v, 'aar')):
            found.append((g, a, v))
    pom = open(POM).read()
    props = dict(re.findall(r'<([\w.]+)>([^<$]+)</\1>', pom[pom.index('<properties>'):pom.index('</properties>')]))
    dm = pom[pom.index('<dependencyManagement>'):]
    managed = {(g, a): re.sub(r'\$\{([\w.]+)\}', lambda m: props[m.group(1)], v) for g, a, v in re.findall(
        r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version></dependency>', dm)}
    best = {}
    for g, a, v in found:  # an AAR named both as aar and as jar comes at two versions: the newer is kept
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
            best[(g, a)] = v
    best.update({k: v for k, v in managed.items() if k in best})  # a pinned library keeps its pin
    return sorted((g, a, v) for (g, a), v in best.items())


def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)]


if __name__ == '__main__':
    settle()
    if '--update' in sys.argv:
        for _ in range(4):
            coords = aars_in_tree()
            fetch_aars([c for c in coords if not os.path.exists(path(*c, 'aar'))])
            for c in coords:
                if not os.path.exists(path(*c, 'jar')) or not os.path.isdir(path(*c, 'aar')[:-4] + '-aar'):
                    install(*c)
            s = open(POM).read()
            outside = s[:s.index(BEGIN)] + s[s.index(END):s.index('<dependencyManagement>')]
            coords = [c for c in coords if f'<groupId>{c[0]}</groupId><artifactId>{c[1]}</artifactId>' not in outside]
            body = ''.join(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                           f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                           f'</dependency>\n' for g, a, v in coords)
            new = s[:s.index(BEGIN) + len(BEGIN)] + '\n' + body + '    ' + s[s.index(END):]
            if new == s:
                break
            open(POM, 'w').write(new)
            settle()
    # make sure every AAR in the tree has its classes and resources unpacked
    for c in aars_in_tree():
        if not os.path.exists(path(*c, 'jar')) or not os.path.isdir(path(*c, 'aar')[:-4] + '-aar'):
            if not os.path.exists(path(*c, 'aar')):
                fetch_aars([c])
            install(*c)
    print('build/aars.py: the dependency tree resolves')
