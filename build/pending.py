#!/usr/bin/env python3
"""Finds the files that don't compile yet and writes them to pending.txt (paths under src/main/java).

Compiles with Maven, adds every file that has an error to the list, and repeats until the build compiles.
With --retry, first takes every file off the list and sees which of them compile now.
usage: build/pending.py [--retry]   (from the project's root)
"""
import os, re, subprocess, sys

LIST = 'pending.txt'
ERR = re.compile(r'^\[ERROR\] (?:file://)?/\S*?/target/src/(\S+?\.(?:kt|java))[:\[ ]')


def read():
    try:
        return {l.strip() for l in open(LIST) if l.strip()}
    except FileNotFoundError:
        return set()


def write(files):
    with open(LIST, 'w') as f:
        f.writelines(p + '\n' for p in sorted(files))


def main():
    pending = set() if '--retry' in sys.argv else read()
    keep = {p for p in read() if p.startswith('kotlinx/coroutines/z2/')}
    pending |= keep
    while True:
        write(pending)
        out = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True).stdout
        if 'BUILD SUCCESS' in out:
            print(f'compiles; {len(pending)} files pending')
            return 0
        bad = {m.group(1) for m in map(ERR.match, out.splitlines()) if m}
        stubs = {b for b in bad if not os.path.exists('src/main/java/' + b)}
        bad -= stubs
        if stubs:
            print('errors in stubs/:', *sorted(stubs), sep='\n  ')
        if not bad:
            print(out[-4000:])
            return 1
        pending |= bad
        print(f'+{len(bad)} -> {len(pending)} pending', flush=True)


if __name__ == '__main__':
    sys.exit(main())
