#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources): copies src/main/java into $OUT, less the files that README.md lists
# under "Files left out of the build" (one `path` per line, relative to src/main/java; a path may end in /** for a folder).
# javac and kotlinc compile $OUT only, so neither sees a file that is left out.
set -euo pipefail
BASEDIR=${BASEDIR:-$(pwd)}
OUT=${OUT:-$BASEDIR/target/generated-sources/app}
SRC=$BASEDIR/src/main/java
list=$(sed -n '/^## Files left out of the build/,/^## /p' "$BASEDIR/README.md" | grep -oE '^- `[^`]+`' | cut -d'`' -f2 || true)
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$SRC" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) | while read -r f; do
  skip=
  while read -r pat; do
    [ -n "$pat" ] || continue
    case "$f" in $pat) skip=1; break ;; esac
    case "$pat" in */'**') case "$f" in ${pat%'**'}*) skip=1; break ;; esac ;; esac
  done <<< "$list"
  [ -n "$skip" ] && continue
  mkdir -p "$OUT/$(dirname "$f")"; cp -p "$SRC/$f" "$OUT/$f"
done
echo "sources.sh: $(find "$OUT" -type f | wc -l) of $(find "$SRC" -type f | wc -l) files in the build"
