#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files (and aar-test-files) into target/aar/NAME
# (aar-test/NAME) and merges its classes into this module's classes (test classes).
set -euo pipefail
target=$(cd "$(dirname "$0")" && pwd)/target
unpack() { # files-dir, unpack-dir, classes-dir
  mkdir -p "$3"
  for f in "$target/$1"/*.aar; do
    dir=$target/$2/$(basename "$f" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$f")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$3" && jar xf "$j")
    done
  done
  # Keep only the Kotlin module files: Kotlin finds the libraries' top-level functions through them.
  find "$3/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
}
unpack aar-files aar "$target/classes"
unpack aar-test-files aar-test "$target/test-classes"
