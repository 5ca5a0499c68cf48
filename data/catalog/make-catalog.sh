#!/usr/bin/env bash
# Builds the encrypted catalog assets from catalog.sql (with catalog_<country>.sql over it where one
# exists), one per zone of countries.txt, with the app's own cipher (run `mvn -B compile` first, for
# target/classes, or set CLASSES). Needs sqlite3.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=src/main/assets/databases
plain=$(mktemp -d)/catalog.db
sqlite3 "$plain" < data/catalog/catalog.sql
date='/Date(1793577600000)/'
for zone in "fr FR" "fr BE"; do
  set -- $zone
  db=$(dirname "$plain")/catalog_$2.db
  cp "$plain" "$db"
  if [ -f "data/catalog/catalog_$2.sql" ]; then sqlite3 "$db" < "data/catalog/catalog_$2.sql"; fi
  java -cp "${CLASSES:-target/classes}" data/catalog/EncryptCatalog.java "$db" "$out/products_$1_$2.db" "$1" "$2" "$date" 12 Products
done
