#!/usr/bin/env python3
"""Copies src/main/java into the directory both compilers read, leaving out the files that
build/excludes.txt names (glob patterns relative to src/main/java, one a line, # comments):
first-commit files that do not compile yet stay out of the build until their area is brought in."""
import fnmatch, os, shutil, sys

src, out, excludes = sys.argv[1], sys.argv[2], sys.argv[3]
prefix = sys.argv[4] if len(sys.argv) > 4 else ''  # 'test/' for the test sources
lines = [l.strip() for l in open(excludes) if l.strip() and not l.startswith('#')]
patterns = [l[len(prefix):] for l in lines if l.startswith(prefix) and (prefix or not l.startswith('test/'))]
shutil.rmtree(out, ignore_errors=True)
left_out = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, '/')
        if any(fnmatch.fnmatch(rel, p) for p in patterns):
            left_out += 1
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, f), os.path.join(out, rel))
print('stage_sources: %d files left out by %s' % (left_out, excludes))
