#!/usr/bin/env bash
# Starts one screen under Robolectric: bash run.sh [ActivitySimpleName] [key=value ...]
# Prints the texts of its visible views and writes target/screens/<Activity>.png.
set -euo pipefail
cd "$(dirname "$0")"
activity="${1:-MainActivity}"
[ $# -gt 0 ] && shift
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  bash build.sh -DskipTests >/dev/null
fi
log=target/run.log
mkdir -p target
if mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false \
    -Drun.activity="$activity" -Drun.extras="$*" > "$log" 2>&1; then
  sed -n '/Running com.ralverel.tool.Launcher/,/Tests run:/p' "$log" | grep -v '^\[\|^.\[0m'
else
  tail -60 "$log"; exit 1
fi
